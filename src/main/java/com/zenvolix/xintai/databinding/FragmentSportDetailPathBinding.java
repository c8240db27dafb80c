/*
 * Binds fragment_sport_detail_path, a FrameLayout with an AMap MapView, one ImageView and a set of
 * TextViews. The TextViews show calorie, distance, duration, speed and time figures with their
 * titles and units. inflate creates the tree and passes its root to bind, which resolves all
 * eleven children in field order and builds one immutable binding. A missing child stops the
 * process with a NullPointerException naming its id. Unlike the other lookups, the id for the time
 * view is taken from a library's R class.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.zenvolix.xintai.R;

public final class FragmentSportDetailPathBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calorie;

  @NonNull
  public final TextView calorieTitle;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationTitle;

  /**
   * Typed as the AMap SDK's MapView; the layout must use that class under the mapView id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView time;

  private FragmentSportDetailPathBinding(@NonNull FrameLayout rootView, @NonNull TextView calorie,
      @NonNull TextView calorieTitle, @NonNull ImageView deviceImage, @NonNull TextView distance,
      @NonNull TextView distanceUnit, @NonNull TextView duration, @NonNull TextView durationTitle,
      @NonNull MapView mapView, @NonNull TextView speed, @NonNull TextView speedTitle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.calorie = calorie;
    this.calorieTitle = calorieTitle;
    this.deviceImage = deviceImage;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.duration = duration;
    this.durationTitle = durationTitle;
    this.mapView = mapView;
    this.speed = speed;
    this.speedTitle = speedTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportDetailPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportDetailPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because attaching inside inflate would make it return parent instead of this
    // layout, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_sport_detail_path, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportDetailPathBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order from calorie to time. So a layout missing both speed and time
    // reports speed, the ninth lookup, and time is never searched.
    missingId: {
      id = R.id.calorie;
      TextView calorie = ViewBindings.findChildViewById(rootView, id);
      if (calorie == null) {
        break missingId;
      }

      id = R.id.calorieTitle;
      TextView calorieTitle = ViewBindings.findChildViewById(rootView, id);
      if (calorieTitle == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedTitle;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      // This id comes from com.drake.brv.R instead of the app's R, so the lookup succeeds only if
      // the layout's time view carries that same id value.
      id = com.drake.brv.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; ClassCastException is raised only after all eleven
      // lookups pass.
      return new FragmentSportDetailPathBinding((FrameLayout) rootView, calorie, calorieTitle,
          deviceImage, distance, distanceUnit, duration, durationTitle, mapView, speed, speedTitle,
          time);
    }
    // id still holds the value from the failed lookup, so when time is missing the reported name
    // comes from the library's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
