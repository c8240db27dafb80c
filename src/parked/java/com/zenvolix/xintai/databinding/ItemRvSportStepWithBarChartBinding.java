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
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds R.layout.item_rv_sport_step_with_bar_chart; all ten child views plus the root must be
 * present, and subModuleLayout is the same object as the root.
 */
public final class ItemRvSportStepWithBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final TextView everyDayTitle;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final ImageView subModuleIcon;

  @NonNull
  public final ConstraintLayout subModuleLayout;

  @NonNull
  public final TextView subModuleName;

  @NonNull
  public final BarChart subModuleStepChart;

  @NonNull
  public final TextView subModuleTime;

  private ItemRvSportStepWithBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTitle, @NonNull TextView everyDayTitle, @NonNull TextView noDataTip,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull ImageView subModuleIcon, @NonNull ConstraintLayout subModuleLayout,
      @NonNull TextView subModuleName, @NonNull BarChart subModuleStepChart,
      @NonNull TextView subModuleTime) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.everyDayTitle = everyDayTitle;
    this.noDataTip = noDataTip;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleLayout = subModuleLayout;
    this.subModuleName = subModuleName;
    this.subModuleStepChart = subModuleStepChart;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSportStepWithBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSportStepWithBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_rv_sport_step_with_bar_chart, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSportStepWithBarChartBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Each lookup overwrites id before the check, so when the block is left, id holds exactly the
    // view that was not found.
    missingId: {
      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.every_day_title;
      TextView everyDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (everyDayTitle == null) {
        break missingId;
      }

      id = R.id.no_data_tip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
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

      // The root is reused as subModuleLayout; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout subModuleLayout = (ConstraintLayout) rootView;

      id = R.id.sub_module_name;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_step_chart;
      // The chart must be a BarChart from the charting library with this id; a different chart
      // type would fail when assigned.
      BarChart subModuleStepChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleStepChart == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      return new ItemRvSportStepWithBarChartBinding((ConstraintLayout) rootView, dayTitle,
          everyDayTitle, noDataTip, subModuleData1, subModuleData2, subModuleIcon, subModuleLayout,
          subModuleName, subModuleStepChart, subModuleTime);
    }
    // The id is translated to its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
