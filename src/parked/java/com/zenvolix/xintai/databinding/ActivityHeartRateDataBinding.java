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
 * Class for easier access to layout view and its views
 */
@SuppressWarnings("unused")
public final class ActivityHeartRateDataBinding implements ViewBinding {
  /**
   * bind() casts the root to LinearLayout; changing the layout's top element type breaks binding
   * at runtime.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * chartDaily is a LineChart while the weekly, monthly and yearly charts are CandleStickCharts.
   * Callers must treat the daily chart differently from the other periods.
   */
  @NonNull
  public final LineChart chartDaily;

  /**
   * Nested binding for the included loading view; reach its children through this object rather
   * than through findViewById on the root.
   */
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
  public final TextView dailyAverageTip;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView heartDataList;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalHeartRateRangeHint;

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
  public final ImageView toFullscreen;

  private ActivityHeartRateDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chartAndDataLayout, @NonNull LineChart chartDaily,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull CandleStickChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull CandleStickChart chartWeekly,
      @NonNull CandleStickChart chartYearly, @NonNull TextView dailyAverageTip,
      @NonNull TextView dataPointTime, @NonNull RecyclerView heartDataList,
      @NonNull TextView monitorTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView nextDate, @NonNull TextView normalHeartRateRangeHint,
      @NonNull ImageView previousDate, @NonNull TextView selectedDate,
      @NonNull LinearLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TabLayout tabLayout,
      @NonNull ImageView toFullscreen) {
    this.rootView = rootView;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dailyAverageTip = dailyAverageTip;
    this.dataPointTime = dataPointTime;
    this.heartDataList = heartDataList;
    this.monitorTitle = monitorTitle;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.normalHeartRateRangeHint = normalHeartRateRangeHint;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
    this.toFullscreen = toFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; attachment is done manually so bind() gets
    // the inflated layout root.
    View root = inflater.inflate(R.layout.activity_heart_rate_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateDataBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so that the exception after the block can name it.
    int id;
    // All 21 child lookups are mandatory and checked in declaration order. The first missing one
    // breaks out, and later views go unchecked, so fixing one missing ID can reveal the next.
    missingId: {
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
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The included loading layout is wrapped in its own binding. Its bind() may throw for
      // missing children inside the include, even after this lookup has succeeded.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      // findChildViewById is generic, so a view of a different class under this ID causes a
      // ClassCastException at this assignment rather than a null.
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

      id = R.id.dailyAverageTip;
      TextView dailyAverageTip = ViewBindings.findChildViewById(rootView, id);
      if (dailyAverageTip == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.heartDataList;
      RecyclerView heartDataList = ViewBindings.findChildViewById(rootView, id);
      if (heartDataList == null) {
        break missingId;
      }

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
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

      id = R.id.normalHeartRateRangeHint;
      TextView normalHeartRateRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalHeartRateRangeHint == null) {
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

      id = R.id.toFullscreen;
      ImageView toFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toFullscreen == null) {
        break missingId;
      }

      // Reached only when every required view was found; the root must be a LinearLayout.
      return new ActivityHeartRateDataBinding((LinearLayout) rootView, chartAndDataLayout, chartDaily,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dailyAverageTip, dataPointTime, heartDataList, monitorTitle, nestedScrollView, nextDate,
          normalHeartRateRangeHint, previousDate, selectedDate, statisticLayout, subModuleData1,
          subModuleData2, tabLayout, toFullscreen);
    }
    // Maps the numeric ID of the failed lookup to its resource name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
