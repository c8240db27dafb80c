package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds every view that activity_stress_summary declares with an ID to a typed field, so callers
 * need no findViewById calls or casts. All fields are non-null, because bind() builds an instance
 * only after every lookup has succeeded.
 */
public final class ActivityStressSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout anxietyCard;

  @NonNull
  public final TextView anxietyTestResult;

  @NonNull
  public final TextView anxietyTestValue;

  @NonNull
  public final TextView anxietyTitle;

  /**
   * This field holds the nested binding for the included app bar, not the included view. Its own
   * views are reached through this object.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final TextView avgPressureDesc;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final BarChart chartDaily;

  @NonNull
  public final LineChart chartMonthly;

  @NonNull
  public final TextView chartSelectValue;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final LineChart chartWeekly;

  @NonNull
  public final LineChart chartYearly;

  @NonNull
  public final MaterialButton controlButton;

  @NonNull
  public final FlexboxLayout dataTypeLayout;

  @NonNull
  public final ConstraintLayout depressionCard;

  @NonNull
  public final TextView depressionTestResult;

  @NonNull
  public final TextView depressionTestValue;

  @NonNull
  public final TextView depressionTitle;

  @NonNull
  public final TextView labelHigh;

  @NonNull
  public final TextView labelMiddle;

  @NonNull
  public final TextView labelNormal;

  @NonNull
  public final TextView labelRelax;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final TextView moreTest;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final TextView perHigh;

  @NonNull
  public final TextView perMiddle;

  @NonNull
  public final TextView perNormal;

  @NonNull
  public final TextView perRelax;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final ConstraintLayout pressureChartDataLayout;

  @NonNull
  public final TextView pressureMinMax;

  @NonNull
  public final PieChart pressurePieChart;

  @NonNull
  public final TextView pressureWiki;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final TextView selectValueDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final ConstraintLayout statisticInfoCard;

  @NonNull
  public final MaterialButton syncStressData;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutParentLayout;

  @NonNull
  public final TextView titleAvgPressure;

  @NonNull
  public final TextView titleMinMax;

  @NonNull
  public final TextView titlePressure;

  @NonNull
  public final TextView titleTest;

  @NonNull
  public final TextView valueTip;

  /**
   * The constructor is private, so bind() is the only way to build an instance, and it passes a
   * view only after checking that the view is not null. The argument order must match the call in
   * bind(); several arguments share a type, so swapping two of them still compiles but wires the
   * wrong views.
   */
  private ActivityStressSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout anxietyCard, @NonNull TextView anxietyTestResult,
      @NonNull TextView anxietyTestValue, @NonNull TextView anxietyTitle,
      @NonNull ViewAppBarBinding appBar, @NonNull RecyclerView articleRecyclerView,
      @NonNull TextView avgPressureDesc, @NonNull Guideline centerLine,
      @NonNull BarChart chartDaily, @NonNull LineChart chartMonthly,
      @NonNull TextView chartSelectValue, @NonNull FrameLayout chartViewContainer,
      @NonNull LineChart chartWeekly, @NonNull LineChart chartYearly,
      @NonNull MaterialButton controlButton, @NonNull FlexboxLayout dataTypeLayout,
      @NonNull ConstraintLayout depressionCard, @NonNull TextView depressionTestResult,
      @NonNull TextView depressionTestValue, @NonNull TextView depressionTitle,
      @NonNull TextView labelHigh, @NonNull TextView labelMiddle, @NonNull TextView labelNormal,
      @NonNull TextView labelRelax, @NonNull TextView moreArticle, @NonNull TextView moreTest,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton nextDate,
      @NonNull TextView perHigh, @NonNull TextView perMiddle, @NonNull TextView perNormal,
      @NonNull TextView perRelax, @NonNull LinearLayout placeholderLayout,
      @NonNull ConstraintLayout pressureChartDataLayout, @NonNull TextView pressureMinMax,
      @NonNull PieChart pressurePieChart, @NonNull TextView pressureWiki,
      @NonNull ImageButton previousDate, @NonNull TextView selectValueDate,
      @NonNull TextView selectedDate, @NonNull ConstraintLayout statisticInfoCard,
      @NonNull MaterialButton syncStressData, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutParentLayout, @NonNull TextView titleAvgPressure,
      @NonNull TextView titleMinMax, @NonNull TextView titlePressure, @NonNull TextView titleTest,
      @NonNull TextView valueTip) {
    this.rootView = rootView;
    this.anxietyCard = anxietyCard;
    this.anxietyTestResult = anxietyTestResult;
    this.anxietyTestValue = anxietyTestValue;
    this.anxietyTitle = anxietyTitle;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.avgPressureDesc = avgPressureDesc;
    this.centerLine = centerLine;
    this.chartDaily = chartDaily;
    this.chartMonthly = chartMonthly;
    this.chartSelectValue = chartSelectValue;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.controlButton = controlButton;
    this.dataTypeLayout = dataTypeLayout;
    this.depressionCard = depressionCard;
    this.depressionTestResult = depressionTestResult;
    this.depressionTestValue = depressionTestValue;
    this.depressionTitle = depressionTitle;
    this.labelHigh = labelHigh;
    this.labelMiddle = labelMiddle;
    this.labelNormal = labelNormal;
    this.labelRelax = labelRelax;
    this.moreArticle = moreArticle;
    this.moreTest = moreTest;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.perHigh = perHigh;
    this.perMiddle = perMiddle;
    this.perNormal = perNormal;
    this.perRelax = perRelax;
    this.placeholderLayout = placeholderLayout;
    this.pressureChartDataLayout = pressureChartDataLayout;
    this.pressureMinMax = pressureMinMax;
    this.pressurePieChart = pressurePieChart;
    this.pressureWiki = pressureWiki;
    this.previousDate = previousDate;
    this.selectValueDate = selectValueDate;
    this.selectedDate = selectedDate;
    this.statisticInfoCard = statisticInfoCard;
    this.syncStressData = syncStressData;
    this.tabLayout = tabLayout;
    this.tabLayoutParentLayout = tabLayoutParentLayout;
    this.titleAvgPressure = titleAvgPressure;
    this.titleMinMax = titleMinMax;
    this.titlePressure = titlePressure;
    this.titleTest = titleTest;
    this.valueTip = valueTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStressSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent. Layout params on the root that depend on a parent
    // are then not resolved, so pass a parent when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStressSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout always inflates with attachToParent set to false, and the root is added by hand
    // below. The returned root is then always the inflated view rather than the parent, which is
    // what bind() expects. A parent that is passed in still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_stress_summary, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStressSummaryBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup that ran last, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below, instead
    // of repeating the throw for every view. Lookups run in the order they appear, so only the
    // first missing view gets reported.
    missingId: {
      id = R.id.anxietyCard;
      // findChildViewById searches the whole subtree under rootView, not only its direct children.
      // The declared type comes from the layout, so a view with this ID but a different class
      // fails with a ClassCastException here rather than returning null.
      ConstraintLayout anxietyCard = ViewBindings.findChildViewById(rootView, id);
      if (anxietyCard == null) {
        break missingId;
      }

      id = R.id.anxietyTestResult;
      TextView anxietyTestResult = ViewBindings.findChildViewById(rootView, id);
      if (anxietyTestResult == null) {
        break missingId;
      }

      id = R.id.anxietyTestValue;
      TextView anxietyTestValue = ViewBindings.findChildViewById(rootView, id);
      if (anxietyTestValue == null) {
        break missingId;
      }

      id = R.id.anxietyTitle;
      TextView anxietyTitle = ViewBindings.findChildViewById(rootView, id);
      if (anxietyTitle == null) {
        break missingId;
      }

      id = R.id.appBar;
      // The included view is fetched as a plain View and then handed to its own binding. That
      // binding throws in the same way if one of its required views is missing.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.avgPressureDesc;
      TextView avgPressureDesc = ViewBindings.findChildViewById(rootView, id);
      if (avgPressureDesc == null) {
        break missingId;
      }

      id = R.id.centerLine;
      // A Guideline is a view in the tree, so it is looked up and checked like any other view,
      // even though it draws nothing.
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      BarChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartMonthly;
      LineChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartSelectValue;
      TextView chartSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (chartSelectValue == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      LineChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      LineChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.controlButton;
      MaterialButton controlButton = ViewBindings.findChildViewById(rootView, id);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.dataTypeLayout;
      FlexboxLayout dataTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeLayout == null) {
        break missingId;
      }

      id = R.id.depressionCard;
      ConstraintLayout depressionCard = ViewBindings.findChildViewById(rootView, id);
      if (depressionCard == null) {
        break missingId;
      }

      id = R.id.depressionTestResult;
      TextView depressionTestResult = ViewBindings.findChildViewById(rootView, id);
      if (depressionTestResult == null) {
        break missingId;
      }

      id = R.id.depressionTestValue;
      TextView depressionTestValue = ViewBindings.findChildViewById(rootView, id);
      if (depressionTestValue == null) {
        break missingId;
      }

      id = R.id.depressionTitle;
      TextView depressionTitle = ViewBindings.findChildViewById(rootView, id);
      if (depressionTitle == null) {
        break missingId;
      }

      id = R.id.labelHigh;
      TextView labelHigh = ViewBindings.findChildViewById(rootView, id);
      if (labelHigh == null) {
        break missingId;
      }

      id = R.id.labelMiddle;
      TextView labelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (labelMiddle == null) {
        break missingId;
      }

      id = R.id.labelNormal;
      TextView labelNormal = ViewBindings.findChildViewById(rootView, id);
      if (labelNormal == null) {
        break missingId;
      }

      id = R.id.labelRelax;
      TextView labelRelax = ViewBindings.findChildViewById(rootView, id);
      if (labelRelax == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      id = R.id.moreTest;
      TextView moreTest = ViewBindings.findChildViewById(rootView, id);
      if (moreTest == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.perHigh;
      TextView perHigh = ViewBindings.findChildViewById(rootView, id);
      if (perHigh == null) {
        break missingId;
      }

      id = R.id.perMiddle;
      TextView perMiddle = ViewBindings.findChildViewById(rootView, id);
      if (perMiddle == null) {
        break missingId;
      }

      id = R.id.perNormal;
      TextView perNormal = ViewBindings.findChildViewById(rootView, id);
      if (perNormal == null) {
        break missingId;
      }

      id = R.id.perRelax;
      TextView perRelax = ViewBindings.findChildViewById(rootView, id);
      if (perRelax == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.pressureChartDataLayout;
      ConstraintLayout pressureChartDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (pressureChartDataLayout == null) {
        break missingId;
      }

      id = R.id.pressureMinMax;
      TextView pressureMinMax = ViewBindings.findChildViewById(rootView, id);
      if (pressureMinMax == null) {
        break missingId;
      }

      id = R.id.pressurePieChart;
      PieChart pressurePieChart = ViewBindings.findChildViewById(rootView, id);
      if (pressurePieChart == null) {
        break missingId;
      }

      id = R.id.pressureWiki;
      TextView pressureWiki = ViewBindings.findChildViewById(rootView, id);
      if (pressureWiki == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.selectValueDate;
      TextView selectValueDate = ViewBindings.findChildViewById(rootView, id);
      if (selectValueDate == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.statisticInfoCard;
      ConstraintLayout statisticInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (statisticInfoCard == null) {
        break missingId;
      }

      id = R.id.syncStressData;
      MaterialButton syncStressData = ViewBindings.findChildViewById(rootView, id);
      if (syncStressData == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutParentLayout;
      FrameLayout tabLayoutParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutParentLayout == null) {
        break missingId;
      }

      id = R.id.titleAvgPressure;
      TextView titleAvgPressure = ViewBindings.findChildViewById(rootView, id);
      if (titleAvgPressure == null) {
        break missingId;
      }

      id = R.id.titleMinMax;
      TextView titleMinMax = ViewBindings.findChildViewById(rootView, id);
      if (titleMinMax == null) {
        break missingId;
      }

      id = R.id.titlePressure;
      TextView titlePressure = ViewBindings.findChildViewById(rootView, id);
      if (titlePressure == null) {
        break missingId;
      }

      id = R.id.titleTest;
      TextView titleTest = ViewBindings.findChildViewById(rootView, id);
      if (titleTest == null) {
        break missingId;
      }

      id = R.id.valueTip;
      TextView valueTip = ViewBindings.findChildViewById(rootView, id);
      if (valueTip == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout. Changing the root element's
      // type in the XML without changing this class makes the cast throw a ClassCastException.
      return new ActivityStressSummaryBinding((LinearLayout) rootView, anxietyCard,
          anxietyTestResult, anxietyTestValue, anxietyTitle, binding_appBar, articleRecyclerView,
          avgPressureDesc, centerLine, chartDaily, chartMonthly, chartSelectValue, chartViewContainer,
          chartWeekly, chartYearly, controlButton, dataTypeLayout, depressionCard,
          depressionTestResult, depressionTestValue, depressionTitle, labelHigh, labelMiddle,
          labelNormal, labelRelax, moreArticle, moreTest, nestedScrollView, nextDate, perHigh,
          perMiddle, perNormal, perRelax, placeholderLayout, pressureChartDataLayout, pressureMinMax,
          pressurePieChart, pressureWiki, previousDate, selectValueDate, selectedDate,
          statisticInfoCard, syncStressData, tabLayout, tabLayoutParentLayout, titleAvgPressure,
          titleMinMax, titlePressure, titleTest, valueTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view. It only runs on the failure path, so successful binds never pay for the
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a broken layout, not as a state the caller can recover from.
    // The exception is unchecked, so nothing forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
