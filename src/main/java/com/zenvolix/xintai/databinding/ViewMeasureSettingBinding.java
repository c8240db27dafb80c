/*
 * Gives typed access to a LinearLayout with a switch, two text views and two inner linear layouts.
 * Both inflate overloads funnel into bind: they inflate without attaching first and add the root
 * to the parent only on request. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first missing id, so a constructed binding never holds a null
 * view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewMeasureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial functionToggle;

  @NonNull
  public final TextView intervalTime;

  @NonNull
  public final TextView intervalUnit;

  @NonNull
  public final LinearLayout measureSwitchLayout;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private ViewMeasureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial functionToggle, @NonNull TextView intervalTime,
      @NonNull TextView intervalUnit, @NonNull LinearLayout measureSwitchLayout,
      @NonNull LinearLayout remindIntervalLayout) {
    this.rootView = rootView;
    this.functionToggle = functionToggle;
    this.intervalTime = intervalTime;
    this.intervalUnit = intervalUnit;
    this.measureSwitchLayout = measureSwitchLayout;
    this.remindIntervalLayout = remindIntervalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params only; the root is added afterwards, so bind
    // always gets the LinearLayout itself.
    View root = inflater.inflate(R.layout.view_measure_setting, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // If this switch is missing, the error names functionToggle and the other four ids are never
      // checked.
      id = R.id.functionToggle;
      // The unchecked generic cast on assignment means a view with this id that is not a
      // SwitchMaterial throws ClassCastException here rather than reaching the null check.
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      id = R.id.intervalTime;
      TextView intervalTime = ViewBindings.findChildViewById(rootView, id);
      if (intervalTime == null) {
        break missingId;
      }

      id = R.id.intervalUnit;
      TextView intervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (intervalUnit == null) {
        break missingId;
      }

      id = R.id.measureSwitchLayout;
      LinearLayout measureSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureSwitchLayout == null) {
        break missingId;
      }

      id = R.id.remindIntervalLayout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout but has all five children
      // fails with ClassCastException at this point rather than earlier.
      return new ViewMeasureSettingBinding((LinearLayout) rootView, functionToggle, intervalTime,
          intervalUnit, measureSwitchLayout, remindIntervalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
