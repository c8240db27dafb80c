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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of layout activity_xt_heart_ppg_data. Every public field is non-null once an
 * instance exists, because bind() only constructs it after every lookup has succeeded.
 */
public final class ActivityXtHeartPpgDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final PieChart chartDaily;

  /**
   * This is a nested binding for the included chart-loading layout, not a view. Its own views are
   * reached through it.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final BarChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final BarChart chartWeekly;

  @NonNull
  public final BarChart chartYearly;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final Group dataValueGroup;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView isSupportPpgText;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final RecyclerView ppgDataList;

  @NonNull
  public final LinearLayout ppgMeasureFunLayout;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final MaterialButton startPPGDetect;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView unit;

  /**
   * This is private so that instances come only from bind() or inflate(), which check every view
   * first.
   */
  private ActivityXtHeartPpgDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chartAndDataLayout, @NonNull PieChart chartDaily,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull BarChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull BarChart chartWeekly,
      @NonNull BarChart chartYearly, @NonNull TextView dataValue, @NonNull Group dataValueGroup,
      @NonNull TextView dateTime, @NonNull TextView isSupportPpgText,
      @NonNull TextView monitorTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView nextDate, @NonNull RecyclerView ppgDataList,
      @NonNull LinearLayout ppgMeasureFunLayout, @NonNull ImageView previousDate,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView selectedDate,
      @NonNull MaterialButton startPPGDetect, @NonNull LinearLayout statisticLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView unit) {
    this.rootView = rootView;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataValue = dataValue;
    this.dataValueGroup = dataValueGroup;
    this.dateTime = dateTime;
    this.isSupportPpgText = isSupportPpgText;
    this.monitorTitle = monitorTitle;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.ppgDataList = ppgDataList;
    this.ppgMeasureFunLayout = ppgMeasureFunLayout;
    this.previousDate = previousDate;
    this.refreshLayout = refreshLayout;
    this.selectedDate = selectedDate;
    this.startPPGDetect = startPPGDetect;
    this.statisticLayout = statisticLayout;
    this.tabLayout = tabLayout;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtHeartPpgDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtHeartPpgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xt_heart_ppg_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtHeartPpgDataBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor call and goes straight to the throw
    // below.
    missingId: {
      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      PieChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The include is bound only after its root view is known to exist. A missing view inside the
      // include fails within ViewChartLoadingBinding.bind().
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      BarChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      BarChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      BarChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.dataValue;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.dataValueGroup;
      Group dataValueGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataValueGroup == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.isSupportPpgText;
      TextView isSupportPpgText = ViewBindings.findChildViewById(rootView, id);
      if (isSupportPpgText == null) {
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

      id = R.id.ppgDataList;
      RecyclerView ppgDataList = ViewBindings.findChildViewById(rootView, id);
      if (ppgDataList == null) {
        break missingId;
      }

      id = R.id.ppgMeasureFunLayout;
      LinearLayout ppgMeasureFunLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppgMeasureFunLayout == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.startPPGDetect;
      MaterialButton startPPGDetect = ViewBindings.findChildViewById(rootView, id);
      if (startPPGDetect == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // This is reached only when all 23 lookups are non-null. The casts assume rootView is the
      // LinearLayout root of this layout.
      return new ActivityXtHeartPpgDataBinding((LinearLayout) rootView, chartAndDataLayout,
          chartDaily, binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly,
          chartYearly, dataValue, dataValueGroup, dateTime, isSupportPpgText, monitorTitle,
          nestedScrollView, nextDate, ppgDataList, ppgMeasureFunLayout, previousDate, refreshLayout,
          selectedDate, startPPGDetect, statisticLayout, tabLayout, unit);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // "…:id/unit", so the message points at the layout entry that is absent or mistyped.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
