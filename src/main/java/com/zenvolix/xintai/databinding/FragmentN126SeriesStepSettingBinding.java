/*
 * Gives typed access to the fragment_n126_series_step_setting layout: a LinearLayout root
 * containing a SwitchMaterial toggle, interval time and unit texts, two LinearLayout containers
 * and a save text. inflate builds the tree and hands the root to bind. bind looks up all six
 * children in a fixed order, from function_toggle through save_setting, and constructs the binding
 * only once every one is found. Since the fields are final and set once, code holding this binding
 * reads the same view objects for the life of that view tree.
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

public final class FragmentN126SeriesStepSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial functionToggle;

  @NonNull
  public final TextView intervalTime;

  @NonNull
  public final TextView intervalUnit;

  /**
   * These inner containers are typed as LinearLayout, so the matching views in the layout must be
   * LinearLayouts or subclasses; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout measureSwitchLayout;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final TextView saveSetting;

  private FragmentN126SeriesStepSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial functionToggle, @NonNull TextView intervalTime,
      @NonNull TextView intervalUnit, @NonNull LinearLayout measureSwitchLayout,
      @NonNull LinearLayout remindIntervalLayout, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.functionToggle = functionToggle;
    this.intervalTime = intervalTime;
    this.intervalUnit = intervalUnit;
    this.measureSwitchLayout = measureSwitchLayout;
    this.remindIntervalLayout = remindIntervalLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentN126SeriesStepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentN126SeriesStepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens in the next step and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_n126_series_step_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentN126SeriesStepSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. With intervalUnit and save_setting
      // both absent, id holds intervalUnit when the block breaks, so only that name is reported.
      id = R.id.function_toggle;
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

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      return new FragmentN126SeriesStepSettingBinding((LinearLayout) rootView, functionToggle,
          intervalTime, intervalUnit, measureSwitchLayout, remindIntervalLayout, saveSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
