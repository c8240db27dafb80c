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
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds the temperature summary layout; every listed view is required, so bind either returns a
 * binding with all fields set or throws.
 */
public final class ActivityTemperatureDataSummaryXtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutTemperature;

  @NonNull
  public final ViewTextRightAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final FrameLayout articleTitleLayout;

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
  public final TextView dailyAverageTip;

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
  public final TextView moreArticle;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final TextView normalTemperatureRangeHint;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final PieChart tempPieChart;

  @NonNull
  public final ConstraintLayout tempPieChartLayout;

  @NonNull
  public final TextView tipTempHighRange;

  @NonNull
  public final TextView tipTempLowRange;

  @NonNull
  public final TextView tipTempNormalRange;

  @NonNull
  public final ImageView toFullscreen;

  private ActivityTemperatureDataSummaryXtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutTemperature, @NonNull ViewTextRightAppBarBinding appBar,
      @NonNull RecyclerView articleRecyclerView, @NonNull FrameLayout articleTitleLayout,
      @NonNull ConstraintLayout chartAndDataLayout, @NonNull LineChart chartDaily,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull CandleStickChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull CandleStickChart chartWeekly,
      @NonNull CandleStickChart chartYearly, @NonNull TextView dailyAverageTip,
      @NonNull TextView dataPointTime, @NonNull RecyclerView dynamicBoxList,
      @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
      @NonNull TextView isSupportTemperatureText, @NonNull TextView moreArticle,
      @NonNull TextView moreEvaluations, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noDataTip, @NonNull TextView normalTemperatureRangeHint,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull PieChart tempPieChart, @NonNull ConstraintLayout tempPieChartLayout,
      @NonNull TextView tipTempHighRange, @NonNull TextView tipTempLowRange,
      @NonNull TextView tipTempNormalRange, @NonNull ImageView toFullscreen) {
    this.rootView = rootView;
    this.aboutTemperature = aboutTemperature;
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
    this.dailyAverageTip = dailyAverageTip;
    this.dataPointTime = dataPointTime;
    this.dynamicBoxList = dynamicBoxList;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.isSupportTemperatureText = isSupportTemperatureText;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.nestedScrollView = nestedScrollView;
    this.noDataTip = noDataTip;
    this.normalTemperatureRangeHint = normalTemperatureRangeHint;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tempPieChart = tempPieChart;
    this.tempPieChartLayout = tempPieChartLayout;
    this.tipTempHighRange = tipTempHighRange;
    this.tipTempLowRange = tipTempLowRange;
    this.tipTempNormalRange = tipTempNormalRange;
    this.toFullscreen = toFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTemperatureDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the root is returned rather than the parent;
    // attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_temperature_data_summary_xt, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root is bound the same way as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureDataSummaryXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any lookup that finds nothing breaks out here, leaving id at the first missing view; later
    // lookups are skipped.
    missingId: {
      id = R.id.aboutTemperature;
      TextView aboutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (aboutTemperature == null) {
        break missingId;
      }

      id = R.id.appBar;
      // appBar is looked up as a plain View because it is an included layout, wrapped by its own
      // binding next.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // A missing child inside the included app bar makes its bind throw, so that error names the
      // app bar's child, not an id from this layout.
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
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // Same pattern as appBar: the included loading layout is found as a View and then bound.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // Failure inside the included binding surfaces from ViewChartLoadingBinding.bind, not from
      // the missingId block below.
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
      TextView normalTemperatureRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalTemperatureRangeHint == null) {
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

      id = R.id.tempPieChart;
      PieChart tempPieChart = ViewBindings.findChildViewById(rootView, id);
      if (tempPieChart == null) {
        break missingId;
      }

      id = R.id.tempPieChartLayout;
      ConstraintLayout tempPieChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempPieChartLayout == null) {
        break missingId;
      }

      id = R.id.tipTempHighRange;
      TextView tipTempHighRange = ViewBindings.findChildViewById(rootView, id);
      if (tipTempHighRange == null) {
        break missingId;
      }

      id = R.id.tipTempLowRange;
      TextView tipTempLowRange = ViewBindings.findChildViewById(rootView, id);
      if (tipTempLowRange == null) {
        break missingId;
      }

      id = R.id.tipTempNormalRange;
      TextView tipTempNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (tipTempNormalRange == null) {
        break missingId;
      }

      id = R.id.toFullscreen;
      ImageView toFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toFullscreen == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTemperatureDataSummaryXtBinding((LinearLayout) rootView, aboutTemperature,
          binding_appBar, articleRecyclerView, articleTitleLayout, chartAndDataLayout, chartDaily,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dailyAverageTip, dataPointTime, dynamicBoxList, evaluationList, evaluationTitleLayout,
          isSupportTemperatureText, moreArticle, moreEvaluations, nestedScrollView, noDataTip,
          normalTemperatureRangeHint, subModuleData1, subModuleData2, tempPieChart,
          tempPieChartLayout, tipTempHighRange, tipTempLowRange, tipTempNormalRange, toFullscreen);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, which
    // would replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view so callers see the exact id that failed,
    // for example "com.zenvolix.xintai:id/chartDaily".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
