/*
 * Wraps the inflated blood-pressure measurement layout and exposes its seven required child views
 * as typed public fields. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an existing view straight to bind. bind resolves
 * each child by ID in a fixed order and builds the object only when all are found, so once
 * construction returns every field is non-null. If a child is missing, bind throws instead, naming
 * the first ID it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBioBloodPressureMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout measureErrorLayout;

  @NonNull
  public final TextView measureStatusTip;

  @NonNull
  public final FrameLayout measureTipLayout;

  @NonNull
  public final TextView pressureValue;

  @NonNull
  public final MaterialButton startMeasure;

  @NonNull
  public final ImageView wave1;

  @NonNull
  public final ImageView wave2;

  private FragmentBioBloodPressureMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout measureErrorLayout, @NonNull TextView measureStatusTip,
      @NonNull FrameLayout measureTipLayout, @NonNull TextView pressureValue,
      @NonNull MaterialButton startMeasure, @NonNull ImageView wave1, @NonNull ImageView wave2) {
    this.rootView = rootView;
    this.measureErrorLayout = measureErrorLayout;
    this.measureStatusTip = measureStatusTip;
    this.measureTipLayout = measureTipLayout;
    this.pressureValue = pressureValue;
    this.startMeasure = startMeasure;
    this.wave1 = wave1;
    this.wave2 = wave2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioBloodPressureMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout detached and without parent-derived layout
    // params; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioBloodPressureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent. The parent is still passed so it can supply layout params, and attaching is done by
    // hand just after. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bio_blood_pressure_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioBloodPressureMeasureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing ID. For
      // example, if measure_error_layout is found but measure_status_tip is not, id is left as
      // R.id.measure_status_tip and the remaining five children are never looked up.
      id = R.id.measure_error_layout;
      LinearLayout measureErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureErrorLayout == null) {
        break missingId;
      }

      id = R.id.measure_status_tip;
      TextView measureStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (measureStatusTip == null) {
        break missingId;
      }

      id = R.id.measure_tip_layout;
      FrameLayout measureTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureTipLayout == null) {
        break missingId;
      }

      id = R.id.pressure_value;
      TextView pressureValue = ViewBindings.findChildViewById(rootView, id);
      if (pressureValue == null) {
        break missingId;
      }

      id = R.id.start_measure;
      MaterialButton startMeasure = ViewBindings.findChildViewById(rootView, id);
      if (startMeasure == null) {
        break missingId;
      }

      id = R.id.wave_1;
      ImageView wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave_2;
      ImageView wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentBioBloodPressureMeasureBinding((LinearLayout) rootView,
          measureErrorLayout, measureStatusTip, measureTipLayout, pressureValue, startMeasure,
          wave1, wave2);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
