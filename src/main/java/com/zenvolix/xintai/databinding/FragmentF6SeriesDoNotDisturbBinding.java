/*
 * Binds the fragment_f6_series_do_not_disturb layout, a LinearLayout holding two time TextViews
 * with their FrameLayout containers, a LinearLayout of seven day CheckBoxes, a SwitchMaterial and
 * a saveSetting TextView. inflate creates the tree and passes the root to bind. bind looks up all
 * fourteen child views in a fixed order and either builds the binding from them or throws on the
 * first one that is absent. The binding stores the views and adds no listeners or state of its
 * own; reading and writing the check and switch states is up to whoever holds it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentF6SeriesDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final FrameLayout beginTimeLayout;

  /**
   * Holds the day CheckBoxes in the layout, but each CheckBox is also bound to its own field
   * below, so code can reach any of them directly.
   */
  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FrameLayout endTimeLayout;

  @NonNull
  public final CheckBox fri;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final CheckBox thu;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final CheckBox wed;

  /**
   * Private: bind calls this only after all fourteen lookups return non-null views, so no field is
   * ever null.
   */
  private FragmentF6SeriesDoNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beginTime, @NonNull FrameLayout beginTimeLayout,
      @NonNull LinearLayout checkBoxLayout, @NonNull TextView endTime,
      @NonNull FrameLayout endTimeLayout, @NonNull CheckBox fri, @NonNull CheckBox mon,
      @NonNull CheckBox sat, @NonNull TextView saveSetting, @NonNull CheckBox sun,
      @NonNull SwitchMaterial switchToggle, @NonNull CheckBox thu, @NonNull CheckBox tue,
      @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.beginTimeLayout = beginTimeLayout;
    this.checkBoxLayout = checkBoxLayout;
    this.endTime = endTime;
    this.endTimeLayout = endTimeLayout;
    this.fri = fri;
    this.mon = mon;
    this.sat = sat;
    this.saveSetting = saveSetting;
    this.sun = sun;
    this.switchToggle = switchToggle;
    this.thu = thu;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF6SeriesDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF6SeriesDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sizes the root's layout params; addView below does the attaching,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_f6_series_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentF6SeriesDoNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break leaves the id of the view that was not found; e.g.
    // if beginTime and beginTimeLayout are found but checkBoxLayout is not, the throw reports
    // R.id.checkBoxLayout and the later views are never searched.
    missingId: {
      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.beginTimeLayout;
      FrameLayout beginTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (beginTimeLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxLayout;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeLayout;
      FrameLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.fri;
      CheckBox fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      // The ids for mon, sat and sun are read from the com.haibin.calendarview R class, while the
      // other views use this app's R; the layout's CheckBoxes must carry those same id values or
      // these lookups return null and bind throws.
      id = com.haibin.calendarview.R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.sat;
      CheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.sun;
      CheckBox sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.thu;
      CheckBox thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.tue;
      CheckBox tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.wed;
      CheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentF6SeriesDoNotDisturbBinding((LinearLayout) rootView, beginTime,
          beginTimeLayout, checkBoxLayout, endTime, endTimeLayout, fri, mon, sat, saveSetting, sun,
          switchToggle, thu, tue, wed);
    }
    // getResourceName maps the failing id to its resource name so the exception identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
