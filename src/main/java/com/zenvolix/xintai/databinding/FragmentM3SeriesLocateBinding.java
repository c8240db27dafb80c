/*
 * Binds the fragment_m3_series_locate layout, a LinearLayout root, to ten children: a MapView from
 * com.amap.api.maps, a SwitchMaterial from Material Components, a LinearLayout, two FrameLayouts,
 * a plain View and four TextViews. inflate builds the tree and passes it to bind. bind checks all
 * ten ids in order and constructs the binding only when each one is found. The first missing id
 * ends the call with a NullPointerException that names it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** A view binding for {@link android.widget.LinearLayout LinearLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_m3_series_locate} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_m3_series_locate} for {@link android.widget.LinearLayout LinearLayout}</li>
 * </ul> */
public final class FragmentM3SeriesLocateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Typed as a plain View, so a view of any class under indicatorLine satisfies bind.
   */
  @NonNull
  public final View indicatorLine;

  @NonNull
  public final FrameLayout locateImmediatelyLayout;

  @NonNull
  public final TextView locateNow;

  @NonNull
  public final TextView locationInterval;

  /**
   * Bound as SwitchMaterial; a view of another class under location_switch makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final SwitchMaterial locationSwitch;

  @NonNull
  public final TextView locationType;

  /**
   * bind only looks this view up and the binding makes no calls on it, so any lifecycle handling
   * the map view needs is up to the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout remindIntervalLayout;

  @NonNull
  public final TextView saveSetting;

  /**
   * Four TextViews and two FrameLayouts appear among these parameters, so swapping them in the
   * call from bind would compile but bind the wrong views.
   */
  private FragmentM3SeriesLocateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull View indicatorLine,
      @NonNull FrameLayout locateImmediatelyLayout, @NonNull TextView locateNow,
      @NonNull TextView locationInterval, @NonNull SwitchMaterial locationSwitch,
      @NonNull TextView locationType, @NonNull MapView mapView,
      @NonNull FrameLayout remindIntervalLayout, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.indicatorLine = indicatorLine;
    this.locateImmediatelyLayout = locateImmediatelyLayout;
    this.locateNow = locateNow;
    this.locationInterval = locationInterval;
    this.locationSwitch = locationSwitch;
    this.locationType = locationType;
    this.mapView = mapView;
    this.remindIntervalLayout = remindIntervalLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentM3SeriesLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentM3SeriesLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's LinearLayout root; parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_m3_series_locate, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentM3SeriesLocateBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order; for example, if mapView is missing, the seven before it
    // succeed, id is R.id.mapView at the break, and remindIntervalLayout and save_setting are
    // never searched.
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.indicatorLine;
      View indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.locateImmediatelyLayout;
      FrameLayout locateImmediatelyLayout = ViewBindings.findChildViewById(rootView, id);
      if (locateImmediatelyLayout == null) {
        break missingId;
      }

      id = R.id.locate_now;
      TextView locateNow = ViewBindings.findChildViewById(rootView, id);
      if (locateNow == null) {
        break missingId;
      }

      id = R.id.location_interval;
      TextView locationInterval = ViewBindings.findChildViewById(rootView, id);
      if (locationInterval == null) {
        break missingId;
      }

      id = R.id.location_switch;
      SwitchMaterial locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.location_type;
      TextView locationType = ViewBindings.findChildViewById(rootView, id);
      if (locationType == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.remindIntervalLayout;
      FrameLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException after all
      // ten children were found.
      return new FragmentM3SeriesLocateBinding((LinearLayout) rootView, bottomSheet, indicatorLine,
          locateImmediatelyLayout, locateNow, locationInterval, locationSwitch, locationType,
          mapView, remindIntervalLayout, saveSetting);
    }
    // The id kept from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
