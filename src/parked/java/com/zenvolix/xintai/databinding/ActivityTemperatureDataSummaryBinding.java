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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the temperature summary layout, whose root must be a LinearLayout. All twenty-five
 * children are required, and the loading area is wrapped in its own nested binding rather than
 * exposed as a raw view.
 */
public final class ActivityTemperatureDataSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutTemperature;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final LineChart chartDaily;

  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final CandleStickChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final CandleStickChart chartWeekly;

  @NonNull
  public final CandleStickChart chartYearly;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView dynamicBoxList;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView isSupportTemperatureText;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalTemperatureRangeHint;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView temperatureDataList;

  private ActivityTemperatureDataSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutTemperature, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull LineChart chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull CandleStickChart chartMonthly, @NonNull FrameLayout chartViewContainer,
      @NonNull CandleStickChart chartWeekly, @NonNull CandleStickChart chartYearly,
      @NonNull TextView dataPointTime, @NonNull RecyclerView dynamicBoxList,
      @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
      @NonNull TextView isSupportTemperatureText, @NonNull TextView monitorTitle,
      @NonNull TextView moreEvaluations, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView nextDate, @NonNull TextView normalTemperatureRangeHint,
      @NonNull ImageView previousDate, @NonNull TextView selectedDate,
      @NonNull LinearLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TabLayout tabLayout,
      @NonNull RecyclerView temperatureDataList) {
    this.rootView = rootView;
    this.aboutTemperature = aboutTemperature;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.dynamicBoxList = dynamicBoxList;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.isSupportTemperatureText = isSupportTemperatureText;
    this.monitorTitle = monitorTitle;
    this.moreEvaluations = moreEvaluations;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.normalTemperatureRangeHint = normalTemperatureRangeHint;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
    this.temperatureDataList = temperatureDataList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent can still supply layout params,
    // then added by hand, which keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_temperature_data_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this throws, despite the Nullable
      // annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. Only one
    // missing view is reported per failure, even if several are absent.
    missingId: {
      id = R.id.aboutTemperature;
      TextView aboutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (aboutTemperature == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // Only a plain View is looked up here because the included layout is bound separately below.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children. If one of them is missing,
      // it throws its own exception naming that child, and that exception escapes without going
      // through the missing-view report below.
      ViewChartLoadingBinding bindingChartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      CandleStickChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      CandleStickChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      CandleStickChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.dynamicBoxList;
      RecyclerView dynamicBoxList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBoxList == null) {
        break missingId;
      }

      id = R.id.evaluationList;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      id = R.id.evaluationTitleLayout;
      LinearLayout evaluationTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitleLayout == null) {
        break missingId;
      }

      id = R.id.isSupportTemperatureText;
      TextView isSupportTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (isSupportTemperatureText == null) {
        break missingId;
      }

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.moreEvaluations;
      TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluations == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.normalTemperatureRangeHint;
      TextView normalTemperatureRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalTemperatureRangeHint == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.subModuleData1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.subModuleData2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.temperatureDataList;
      RecyclerView temperatureDataList = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDataList == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Changing the root tag in the layout turns
      // this into a ClassCastException instead of the missing-view message.
      return new ActivityTemperatureDataSummaryBinding((LinearLayout) rootView, aboutTemperature,
          chartAndDataLayout, chartDaily, bindingChartLoadingLayout, chartMonthly, chartViewContainer,
          chartWeekly, chartYearly, dataPointTime, dynamicBoxList, evaluationList,
          evaluationTitleLayout, isSupportTemperatureText, monitorTitle, moreEvaluations,
          nestedScrollView, nextDate, normalTemperatureRangeHint, previousDate, selectedDate,
          statisticLayout, subModuleData1, subModuleData2, tabLayout, temperatureDataList);
    }
    // Reached only through a break. The resource name identifies the first view that was not
    // found, and the error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
