/*
 * Wraps the blood pressure submodule row layout in a holder of typed views. It has a
 * BloodPressureHistogram chart beside the data, icon, name, risk content and time views. inflate
 * loads item_rv_submodule_blood_pressure and hands the root to bind, which locates seven children
 * by id and keeps them with the ConstraintLayout root. Callers read the public fields to fill in
 * the text and the histogram. A missing child stops bind with a NullPointerException that names
 * its id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.BloodPressureHistogram;

public final class ItemRvSubmoduleBloodPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Histogram view from the app's view package. bind looks it up before any text view.
   */
  @NonNull
  public final BloodPressureHistogram subModuleBpChart;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final ImageView subModuleIcon;

  @NonNull
  public final TextView subModuleName;

  @NonNull
  public final TextView subModuleRiskContent;

  @NonNull
  public final TextView subModuleTime;

  private ItemRvSubmoduleBloodPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BloodPressureHistogram subModuleBpChart, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull ImageView subModuleIcon,
      @NonNull TextView subModuleName, @NonNull TextView subModuleRiskContent,
      @NonNull TextView subModuleTime) {
    this.rootView = rootView;
    this.subModuleBpChart = subModuleBpChart;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubmoduleBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubmoduleBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_submodule_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubmoduleBloodPressureBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sub_module_bp_chart;
      BloodPressureHistogram subModuleBpChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleBpChart == null) {
        break missingId;
      }

      id = R.id.sub_module_data_1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_data_2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.sub_module_name;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_risk_content;
      TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded, which keeps the NonNull field annotations
      // true.
      return new ItemRvSubmoduleBloodPressureBinding((ConstraintLayout) rootView, subModuleBpChart,
          subModuleData1, subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent,
          subModuleTime);
    }
    // For a layout lacking sub_module_bp_chart, the first lookup fails, no other lookup runs, and
    // the message ends in :id/sub_module_bp_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
