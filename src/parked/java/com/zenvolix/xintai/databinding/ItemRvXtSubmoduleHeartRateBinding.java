package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binds the heart rate submodule row, the largest of these, with eleven required child views
 * including a line chart and an x-axis label container.
 */
public final class ItemRvXtSubmoduleHeartRateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View divider;

  @androidx.annotation.NonNull
  public final android.widget.TextView latestInfoTime;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData1;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData2;

  @androidx.annotation.NonNull
  public final com.github.mikephil.charting.charts.LineChart subModuleHeartChart;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout subModuleHrChartXLabel;

  @androidx.annotation.NonNull
  public final android.widget.ImageView subModuleIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleName;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleRiskContent;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleRiskContentNear;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleTime;

  private ItemRvXtSubmoduleHeartRateBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View divider,
      @androidx.annotation.NonNull android.widget.TextView latestInfoTime,
      @androidx.annotation.NonNull android.widget.TextView subModuleData1,
      @androidx.annotation.NonNull android.widget.TextView subModuleData2,
      @androidx.annotation.NonNull com.github.mikephil.charting.charts.LineChart subModuleHeartChart,
      @androidx.annotation.NonNull android.widget.FrameLayout subModuleHrChartXLabel,
      @androidx.annotation.NonNull android.widget.ImageView subModuleIcon,
      @androidx.annotation.NonNull android.widget.TextView subModuleName,
      @androidx.annotation.NonNull android.widget.TextView subModuleRiskContent,
      @androidx.annotation.NonNull android.widget.TextView subModuleRiskContentNear,
      @androidx.annotation.NonNull android.widget.TextView subModuleTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.latestInfoTime = latestInfoTime;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleHeartChart = subModuleHeartChart;
    this.subModuleHrChartXLabel = subModuleHrChartXLabel;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleRiskContentNear = subModuleRiskContentNear;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleHeartRateBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleHeartRateBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time; adding it to the parent is left to
    // the flag.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_submodule_heart_rate, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleHeartRateBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // latest_info_time is a TextView that appears only in this submodule layout.
      id = R.id.latest_info_time;
      android.widget.TextView latestInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (latestInfoTime == null) {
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

      // The chart is a MPAndroidChart LineChart; a different view type under this id throws on
      // assignment.
      id = R.id.sub_module_heart_chart;
      com.github.mikephil.charting.charts.LineChart subModuleHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleHeartChart == null) {
        break missingId;
      }

      // The x-axis label holder must be a FrameLayout, so changing its tag in the layout breaks
      // the binding.
      id = R.id.sub_module_hr_chart_x_label;
      android.widget.FrameLayout subModuleHrChartXLabel = ViewBindings.findChildViewById(rootView, id);
      if (subModuleHrChartXLabel == null) {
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

      // sub_module_risk_content_near is a second risk text separate from sub_module_risk_content,
      // and both are required.
      id = R.id.sub_module_risk_content_near;
      android.widget.TextView subModuleRiskContentNear = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContentNear == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      android.widget.TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments follow the constructor's
      // parameter order.
      return new ItemRvXtSubmoduleHeartRateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          divider, latestInfoTime, subModuleData1, subModuleData2, subModuleHeartChart, subModuleHrChartXLabel,
          subModuleIcon, subModuleName, subModuleRiskContent, subModuleRiskContentNear, subModuleTime);
    }
    // Reached only by a break; id names the first view that was missing, checked in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops here so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
