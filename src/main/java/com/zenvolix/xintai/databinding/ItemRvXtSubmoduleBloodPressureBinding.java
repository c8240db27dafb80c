/*
 * Collects the views of one inflated blood-pressure list item (a divider, a BloodPressureHistogram
 * chart, two data fields, icon, name, risk content and time) into final fields of a binding rooted
 * at a ConstraintLayout. inflate creates the tree and hands its root to bind. bind resolves the
 * eight children in a fixed order and builds the instance only when all were found, so each public
 * field is non-null on any returned binding.
 */
package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvXtSubmoduleBloodPressureBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View bpDivider;

  @androidx.annotation.NonNull
  public final com.zenvolix.xintai.view.BloodPressureHistogram subModuleBpChart;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData1;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData2;

  @androidx.annotation.NonNull
  public final android.widget.ImageView subModuleIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleName;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleRiskContent;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleTime;

  private ItemRvXtSubmoduleBloodPressureBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View bpDivider,
      @androidx.annotation.NonNull com.zenvolix.xintai.view.BloodPressureHistogram subModuleBpChart,
      @androidx.annotation.NonNull android.widget.TextView subModuleData1,
      @androidx.annotation.NonNull android.widget.TextView subModuleData2,
      @androidx.annotation.NonNull android.widget.ImageView subModuleIcon,
      @androidx.annotation.NonNull android.widget.TextView subModuleName,
      @androidx.annotation.NonNull android.widget.TextView subModuleRiskContent,
      @androidx.annotation.NonNull android.widget.TextView subModuleTime) {
    this.rootView = rootView;
    this.bpDivider = bpDivider;
    this.subModuleBpChart = subModuleBpChart;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBloodPressureBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent and no attach: the root comes back unattached, with no layout params supplied by a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBloodPressureBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case and attaches via addView below when asked; parent is still
    // passed so the root's layout params are built from it. Asking to attach with a null parent
    // throws at addView.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_submodule_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBloodPressureBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // bp_divider is checked first, then the chart, data fields, icon, name, risk content and
      // time; the first missing one stops the search.
      id = R.id.bp_divider;
      android.view.View bpDivider = ViewBindings.findChildViewById(rootView, id);
      if (bpDivider == null) {
        break missingId;
      }

      id = R.id.sub_module_bp_chart;
      // The generic lookup returns whatever view carries this id, and the assignment casts it to
      // BloodPressureHistogram, so a view of another class here throws ClassCastException rather
      // than breaking out.
      com.zenvolix.xintai.view.BloodPressureHistogram subModuleBpChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleBpChart == null) {
        break missingId;
      }

      id = R.id.sub_module_data1;
      android.widget.TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_data2;
      android.widget.TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      android.widget.ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.sub_module_name;
      android.widget.TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_risk_content;
      android.widget.TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      android.widget.TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must additionally be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemRvXtSubmoduleBloodPressureBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bpDivider, subModuleBpChart, subModuleData1, subModuleData2, subModuleIcon, subModuleName,
          subModuleRiskContent, subModuleTime);
    }
    // id holds the failed lookup: a layout without sub_module_icon passes the first four checks,
    // breaks at the fifth, and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
