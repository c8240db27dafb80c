package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the blood sugar data screen layout to typed fields. All thirty views must be present, or
 * bind throws before any instance exists, so every field here is non-null once construction
 * succeeds.
 */
@SuppressWarnings("ALL")
public final class ActivityBloodSugarDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so the layout's top
   * element must stay a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBloodSugar;

  @NonNull
  public final PieChart bloodSugarDataPieChart;

  @NonNull
  public final FrameLayout bloodSugarHistory;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's own required views are
   * checked when this binding is built.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final ScatterChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final ScatterChart chartWeekly;

  @NonNull
  public final ScatterChart chartYearly;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final FrameLayout inputBloodSugar;

  @NonNull
  public final TextView lowMarker;

  @NonNull
  public final TextView maxBloodSugar;

  @NonNull
  public final TextView maxMarker;

  @NonNull
  public final TextView minBloodSugar;

  @NonNull
  public final TextView minMarker;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalBloodSugarRangeHint;

  @NonNull
  public final TextView normalMarker;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView resultContent;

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

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ActivityBloodSugarDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutBloodSugar, @NonNull PieChart bloodSugarDataPieChart,
      @NonNull FrameLayout bloodSugarHistory, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull ScatterChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull ScatterChart chartWeekly,
      @NonNull ScatterChart chartYearly, @NonNull TextView dataPointTime,
      @NonNull RecyclerView evaluationList, @NonNull FrameLayout inputBloodSugar,
      @NonNull TextView lowMarker, @NonNull TextView maxBloodSugar, @NonNull TextView maxMarker,
      @NonNull TextView minBloodSugar, @NonNull TextView minMarker, @NonNull TextView monitorTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView nextDate,
      @NonNull TextView normalBloodSugarRangeHint, @NonNull TextView normalMarker,
      @NonNull TextView period, @NonNull ImageView previousDate, @NonNull TextView resultContent,
      @NonNull TextView selectedDate, @NonNull LinearLayout statisticLayout,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.aboutBloodSugar = aboutBloodSugar;
    this.bloodSugarDataPieChart = bloodSugarDataPieChart;
    this.bloodSugarHistory = bloodSugarHistory;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.evaluationList = evaluationList;
    this.inputBloodSugar = inputBloodSugar;
    this.lowMarker = lowMarker;
    this.maxBloodSugar = maxBloodSugar;
    this.maxMarker = maxMarker;
    this.minBloodSugar = minBloodSugar;
    this.minMarker = minMarker;
    this.monitorTitle = monitorTitle;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.normalBloodSugarRangeHint = normalBloodSugarRangeHint;
    this.normalMarker = normalMarker;
    this.period = period;
    this.previousDate = previousDate;
    this.resultContent = resultContent;
    this.selectedDate = selectedDate;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is attached nowhere; the
   * caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityBloodSugarDataBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

  /**
   * The layout is always inflated with attachToParent false, and only then added by hand. This way
   * bind receives the layout's own root and not the parent. When attachToParent is true, parent
   * must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBloodSugarDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_sugar_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by id below rootView and fails on the first one missing. Views are checked
   * in a fixed order, so when several are absent, only the earliest one in that order is named.
   */
  @NonNull
  public static ActivityBloodSugarDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labelled block leaves id set to the view that was missing. The code
    // after the block needs that id for its message. Reaching the return inside the block means
    // every lookup succeeded.
    missingId: {
      id = R.id.aboutBloodSugar;
      TextView aboutBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (aboutBloodSugar == null) {
        break missingId;
      }

      id = R.id.bloodSugarDataPieChart;
      PieChart bloodSugarDataPieChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarDataPieChart == null) {
        break missingId;
      }

      id = R.id.bloodSugarHistory;
      FrameLayout bloodSugarHistory = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarHistory == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. A view missing inside the included
      // layout therefore throws from there, before any later view here is checked.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      ScatterChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      ScatterChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      ScatterChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.evaluationList;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      id = R.id.inputBloodSugar;
      FrameLayout inputBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (inputBloodSugar == null) {
        break missingId;
      }

      id = R.id.lowMarker;
      TextView lowMarker = ViewBindings.findChildViewById(rootView, id);
      if (lowMarker == null) {
        break missingId;
      }

      id = R.id.maxBloodSugar;
      TextView maxBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (maxBloodSugar == null) {
        break missingId;
      }

      id = R.id.maxMarker;
      TextView maxMarker = ViewBindings.findChildViewById(rootView, id);
      if (maxMarker == null) {
        break missingId;
      }

      id = R.id.minBloodSugar;
      TextView minBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (minBloodSugar == null) {
        break missingId;
      }

      id = R.id.minMarker;
      TextView minMarker = ViewBindings.findChildViewById(rootView, id);
      if (minMarker == null) {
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

      id = R.id.normalBloodSugarRangeHint;
      TextView normalBloodSugarRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalBloodSugarRangeHint == null) {
        break missingId;
      }

      id = R.id.normalMarker;
      TextView normalMarker = ViewBindings.findChildViewById(rootView, id);
      if (normalMarker == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.resultContent;
      TextView resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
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

      // The cast is unchecked. Passing a root that is not a LinearLayout throws here, even after
      // every child lookup has succeeded.
      return new ActivityBloodSugarDataBinding((LinearLayout) rootView, aboutBloodSugar,
          bloodSugarDataPieChart, bloodSugarHistory, chartAndDataLayout,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dataPointTime, evaluationList, inputBloodSugar, lowMarker, maxBloodSugar, maxMarker,
          minBloodSugar, minMarker, monitorTitle, nestedScrollView, nextDate, normalBloodSugarRangeHint,
          normalMarker, period, previousDate, resultContent, selectedDate, statisticLayout,
          subModuleData1, subModuleData2, tabLayout);
    }
    // getResourceName gives the full package:type/name form, so the error names the exact missing
    // id. For an id that is not in the resources it throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
