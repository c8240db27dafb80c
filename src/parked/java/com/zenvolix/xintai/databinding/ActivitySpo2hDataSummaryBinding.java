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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Typed handles to every view with an id in activity_spo2h_data_summary. All fields are non-null
 * once built, because bind refuses to construct the binding if any required view is absent.
 */
public final class ActivitySpo2hDataSummaryBinding implements ViewBinding {
  /**
   * Same view returned by getRoot; bind casts the given root to LinearLayout, so the layout's top
   * element has to remain one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTextRightAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final FrameLayout articleTitleLayout;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final BarChart chartDaily;

  /**
   * Wrapper binding for the included chart loading view, not the raw view; its children are
   * reached through it.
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
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView dynamicBoxList;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final TextView moreRecommendDevice;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final LinearLayout normalTemperatureRangeHint;

  @NonNull
  public final FrameLayout recommendDeviceLayout;

  @NonNull
  public final RecyclerView recommendDeviceRecyclerView;

  @NonNull
  public final RecyclerView spo2hDataList;

  @NonNull
  public final PieChart spo2hPieChart;

  @NonNull
  public final ConstraintLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TextView tipAbnormalSpo2hRange;

  @NonNull
  public final TextView tipNormalSpo2hRange;

  @NonNull
  public final ImageView toFullscreen;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySpo2hDataSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTextRightAppBarBinding appBar, @NonNull RecyclerView articleRecyclerView,
      @NonNull FrameLayout articleTitleLayout, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull BarChart chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull CandleStickChart chartMonthly, @NonNull FrameLayout chartViewContainer,
      @NonNull CandleStickChart chartWeekly, @NonNull CandleStickChart chartYearly,
      @NonNull TextView dataPointTime, @NonNull RecyclerView dynamicBoxList,
      @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
      @NonNull TextView monitorTitle, @NonNull TextView moreArticle, @NonNull TextView moreEvaluations,
      @NonNull TextView moreRecommendDevice, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noDataTip, @NonNull LinearLayout normalTemperatureRangeHint,
      @NonNull FrameLayout recommendDeviceLayout, @NonNull RecyclerView recommendDeviceRecyclerView,
      @NonNull RecyclerView spo2hDataList, @NonNull PieChart spo2hPieChart,
      @NonNull ConstraintLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TextView tipAbnormalSpo2hRange,
      @NonNull TextView tipNormalSpo2hRange, @NonNull ImageView toFullscreen) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.articleTitleLayout = articleTitleLayout;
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
    this.monitorTitle = monitorTitle;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.moreRecommendDevice = moreRecommendDevice;
    this.nestedScrollView = nestedScrollView;
    this.noDataTip = noDataTip;
    this.normalTemperatureRangeHint = normalTemperatureRangeHint;
    this.recommendDeviceLayout = recommendDeviceLayout;
    this.recommendDeviceRecyclerView = recommendDeviceRecyclerView;
    this.spo2hDataList = spo2hDataList;
    this.spo2hPieChart = spo2hPieChart;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tipAbnormalSpo2hRange = tipAbnormalSpo2hRange;
    this.tipNormalSpo2hRange = tipNormalSpo2hRange;
    this.toFullscreen = toFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpo2hDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpo2hDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, even when a parent is given, so the parent only
    // supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_spo2h_data_summary, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws; the no-parent
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only after the root has
    // already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpo2hDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: any missing view breaks out to the error path below with id still holding the
    // id that failed, so the message names the first absent view in lookup order.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is an included layout, so the found view is bound through its own binding
      // class, which checks its own children in turn.
      ViewTextRightAppBarBinding binding_appBar = ViewTextRightAppBarBinding.bind(appBar);

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.articleTitleLayout;
      FrameLayout articleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleLayout == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      BarChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // Looked up as a plain View because only its binding is kept, not the view itself.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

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

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      id = R.id.moreEvaluations;
      TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluations == null) {
        break missingId;
      }

      id = R.id.moreRecommendDevice;
      TextView moreRecommendDevice = ViewBindings.findChildViewById(rootView, id);
      if (moreRecommendDevice == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noDataTip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      id = R.id.normalTemperatureRangeHint;
      LinearLayout normalTemperatureRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalTemperatureRangeHint == null) {
        break missingId;
      }

      id = R.id.recommendDeviceLayout;
      FrameLayout recommendDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeviceLayout == null) {
        break missingId;
      }

      id = R.id.recommendDeviceRecyclerView;
      RecyclerView recommendDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.spo2hDataList;
      RecyclerView spo2hDataList = ViewBindings.findChildViewById(rootView, id);
      if (spo2hDataList == null) {
        break missingId;
      }

      id = R.id.spo2hPieChart;
      PieChart spo2hPieChart = ViewBindings.findChildViewById(rootView, id);
      if (spo2hPieChart == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      ConstraintLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tipAbnormalSpo2hRange;
      TextView tipAbnormalSpo2hRange = ViewBindings.findChildViewById(rootView, id);
      if (tipAbnormalSpo2hRange == null) {
        break missingId;
      }

      id = R.id.tipNormalSpo2hRange;
      TextView tipNormalSpo2hRange = ViewBindings.findChildViewById(rootView, id);
      if (tipNormalSpo2hRange == null) {
        break missingId;
      }

      id = R.id.toFullscreen;
      ImageView toFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toFullscreen == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no argument here is null.
      return new ActivitySpo2hDataSummaryBinding((LinearLayout) rootView, binding_appBar,
          articleRecyclerView, articleTitleLayout, chartAndDataLayout, chartDaily,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dataPointTime, dynamicBoxList, evaluationList, evaluationTitleLayout, monitorTitle,
          moreArticle, moreEvaluations, moreRecommendDevice, nestedScrollView, noDataTip,
          normalTemperatureRangeHint, recommendDeviceLayout, recommendDeviceRecyclerView,
          spo2hDataList, spo2hPieChart, statisticLayout, subModuleData1, subModuleData2,
          tipAbnormalSpo2hRange, tipNormalSpo2hRange, toFullscreen);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a checked exception, so callers are
    // not forced to handle a layout that lacks an expected id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
