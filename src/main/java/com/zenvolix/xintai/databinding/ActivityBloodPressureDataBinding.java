/*
 * Binds the activity_blood_pressure_data layout to typed, final references so callers reach its
 * views without repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing root to bind; both routes end in bind. bind looks up
 * every required view under the root and fails fast with the missing view's resource name if any
 * is absent. The returned object is never changed after construction: every field is assigned once
 * in the private constructor, and getRoot exposes the LinearLayout that must be the layout's top
 * view.
 */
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.DoubleMarkerLineChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBloodPressureDataBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot, which
   * ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBloodPressure;

  @NonNull
  public final TextView adjustData;

  @NonNull
  public final RecyclerView bloodPressureDataList;

  @NonNull
  public final TextView bottomHintDesc;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * One of four chart views under the same root: the daily one is the project's
   * DoubleMarkerLineChart, while the weekly, monthly and yearly fields are CandleStickChart views.
   * The binding holds all four at once and does nothing to choose which is shown.
   */
  @NonNull
  public final DoubleMarkerLineChart chartDaily;

  /**
   * Holds a nested binding for an included layout rather than a view; that layout's own views are
   * reached through this object, which bind builds from the view found under
   * R.id.chartLoadingLayout.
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
  public final LinearLayout dayDataSpLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalBloodPressureRangeHint;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TextView subModuleData3;

  @NonNull
  public final TextView subModuleData4;

  @NonNull
  public final TextView subModuleDataLabel1;

  @NonNull
  public final TextView subModuleDataLabel2;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the constructor does no checking of its own and only stores each reference.
   */
  private ActivityBloodPressureDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutBloodPressure, @NonNull TextView adjustData,
      @NonNull RecyclerView bloodPressureDataList, @NonNull TextView bottomHintDesc,
      @NonNull ConstraintLayout chartAndDataLayout, @NonNull DoubleMarkerLineChart chartDaily,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull CandleStickChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull CandleStickChart chartWeekly,
      @NonNull CandleStickChart chartYearly, @NonNull TextView dataPointTime,
      @NonNull LinearLayout dayDataSpLayout, @NonNull Guideline guideline,
      @NonNull TextView monitorTitle, @NonNull ImageView nextDate,
      @NonNull TextView normalBloodPressureRangeHint, @NonNull ImageView previousDate,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectedDate,
      @NonNull LinearLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TextView subModuleData3,
      @NonNull TextView subModuleData4, @NonNull TextView subModuleDataLabel1,
      @NonNull TextView subModuleDataLabel2, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.aboutBloodPressure = aboutBloodPressure;
    this.adjustData = adjustData;
    this.bloodPressureDataList = bloodPressureDataList;
    this.bottomHintDesc = bottomHintDesc;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.dayDataSpLayout = dayDataSpLayout;
    this.guideline = guideline;
    this.monitorTitle = monitorTitle;
    this.nextDate = nextDate;
    this.normalBloodPressureRangeHint = normalBloodPressureRangeHint;
    this.previousDate = previousDate;
    this.scrollView = scrollView;
    this.selectedDate = selectedDate;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleData3 = subModuleData3;
    this.subModuleData4 = subModuleData4;
    this.subModuleDataLabel1 = subModuleDataLabel1;
    this.subModuleDataLabel2 = subModuleDataLabel2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to be resolved against, so no
   * LayoutParams are generated for it until it is added somewhere.
   */
  @NonNull
  public static ActivityBloodPressureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and the parent is passed only so it can generate
    // LayoutParams for the root. Attaching through the inflater would make it return the parent
    // instead of the layout's own top view, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_blood_pressure_data, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, since parent is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still holding that view's id.
    // The block ends in a return, so the code after it is reached only when a view was missing.
    missingId: {
      // Lookups run in alphabetical order of field name. If, say, both adjustData and tabLayout
      // are absent, only adjustData is reported, because the first failure ends the search.
      id = R.id.aboutBloodPressure;
      // findChildViewById searches the root's descendants. If the id belongs to a view of another
      // type, the implicit cast on assignment throws ClassCastException instead of reaching the
      // null check.
      TextView aboutBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (aboutBloodPressure == null) {
        break missingId;
      }

      id = R.id.adjustData;
      TextView adjustData = ViewBindings.findChildViewById(rootView, id);
      if (adjustData == null) {
        break missingId;
      }

      id = R.id.bloodPressureDataList;
      RecyclerView bloodPressureDataList = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureDataList == null) {
        break missingId;
      }

      id = R.id.bottomHintDesc;
      TextView bottomHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomHintDesc == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      DoubleMarkerLineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The included layout is bound only after its root view is confirmed present. Any exception
      // from this nested bind propagates out of this method rather than being reported through
      // missingId.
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

      id = R.id.dayDataSpLayout;
      LinearLayout dayDataSpLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayDataSpLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a ConstraintLayout helper view, but it is still required here, so removing
      // it from the layout makes bind fail like any other missing view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.normalBloodPressureRangeHint;
      TextView normalBloodPressureRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalBloodPressureRangeHint == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.subModuleData3;
      TextView subModuleData3 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData3 == null) {
        break missingId;
      }

      id = R.id.subModuleData4;
      TextView subModuleData4 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData4 == null) {
        break missingId;
      }

      id = R.id.subModuleDataLabel1;
      TextView subModuleDataLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleDataLabel1 == null) {
        break missingId;
      }

      id = R.id.subModuleDataLabel2;
      TextView subModuleDataLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleDataLabel2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only at runtime. A root of another type throws
      // ClassCastException here, after all the child lookups have already succeeded.
      return new ActivityBloodPressureDataBinding((LinearLayout) rootView, aboutBloodPressure,
          adjustData, bloodPressureDataList, bottomHintDesc, chartAndDataLayout, chartDaily,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dataPointTime, dayDataSpLayout, guideline, monitorTitle, nextDate,
          normalBloodPressureRangeHint, previousDate, scrollView, selectedDate, statisticLayout,
          subModuleData1, subModuleData2, subModuleData3, subModuleData4, subModuleDataLabel1,
          subModuleDataLabel2, tabLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so a missing
    // tabLayout is reported with a name ending in id/tabLayout. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
