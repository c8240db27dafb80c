/*
 * Holds typed references to the twenty-four child views of the activity_sleep_duration_data
 * layout, whose root is a LinearLayout. Among them are a SleepDiagram, three BarChart views, a
 * PieChart, a TabLayout, two ImageViews and several RecyclerView, TextView and layout containers.
 * Either inflate overload builds the tree and hands it to bind. bind finds each child by id, wraps
 * appBar and chartLoadingLayout in their own nested bindings and passes all of them to the private
 * constructor. bind throws on the first missing child, so a returned instance never has a null
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.SleepDiagram;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySleepDurationDataBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two fields holding a nested binding instead of a view; chartLoadingLayout is the other.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * A project view type; bind accepts it only if the view under R.id.chartDaily is a SleepDiagram.
   */
  @NonNull
  public final SleepDiagram chartDaily;

  /**
   * Built by bind from the view under R.id.chartLoadingLayout, which is looked up as a plain View
   * and then wrapped.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  /**
   * chartMonthly, chartWeekly and chartYearly share the BarChart type, so binding an id to the
   * wrong one of these fields would still compile and bind without error.
   */
  @NonNull
  public final BarChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final BarChart chartWeekly;

  @NonNull
  public final BarChart chartYearly;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final RecyclerView sleepDataList;

  @NonNull
  public final LinearLayout sleepingDataContentLayout;

  @NonNull
  public final TextView sleepingDataLabel;

  @NonNull
  public final PieChart sleepingDataPieChart;

  @NonNull
  public final ConstraintLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TextView subModuleData3;

  @NonNull
  public final TextView subModuleData4;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so only bind creates instances; it stores the references as given and does no checks
   * of its own, relying on bind to pass non-null views.
   */
  private ActivitySleepDurationDataBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull SleepDiagram chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull BarChart chartMonthly, @NonNull FrameLayout chartViewContainer,
      @NonNull BarChart chartWeekly, @NonNull BarChart chartYearly, @NonNull LinearLayout dataLayout,
      @NonNull TextView dataPointTime, @NonNull ImageView nextDate, @NonNull ImageView previousDate,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectedDate,
      @NonNull RecyclerView sleepDataList, @NonNull LinearLayout sleepingDataContentLayout,
      @NonNull TextView sleepingDataLabel, @NonNull PieChart sleepingDataPieChart,
      @NonNull ConstraintLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TextView subModuleData3,
      @NonNull TextView subModuleData4, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataLayout = dataLayout;
    this.dataPointTime = dataPointTime;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.scrollView = scrollView;
    this.selectedDate = selectedDate;
    this.sleepDataList = sleepDataList;
    this.sleepingDataContentLayout = sleepingDataContentLayout;
    this.sleepingDataLabel = sleepingDataLabel;
    this.sleepingDataPieChart = sleepingDataPieChart;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleData3 = subModuleData3;
    this.subModuleData4 = subModuleData4;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepDurationDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepDurationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than the parent, which bind then casts. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sleep_duration_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepDurationDataBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Unlike the two summary bindings, a missing appBar here breaks out directly, in the same
      // style as every later lookup; id is set before each lookup so the throw can name it.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound as soon as it is found, before any other child is checked.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      SleepDiagram chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // Looked up as a plain View because it is only used to create the nested
      // ViewChartLoadingBinding below.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      // The generic lookup casts to the declared type at this assignment; a view with this id that
      // is not a BarChart throws a ClassCastException rather than the missing-view exception.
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

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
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

      id = R.id.sleepDataList;
      RecyclerView sleepDataList = ViewBindings.findChildViewById(rootView, id);
      if (sleepDataList == null) {
        break missingId;
      }

      id = R.id.sleepingDataContentLayout;
      LinearLayout sleepingDataContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepingDataContentLayout == null) {
        break missingId;
      }

      id = R.id.sleepingDataLabel;
      TextView sleepingDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (sleepingDataLabel == null) {
        break missingId;
      }

      id = R.id.sleepingDataPieChart;
      PieChart sleepingDataPieChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepingDataPieChart == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      ConstraintLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      // The four subModuleData views are checked in numeric order; if only subModuleData3 is
      // absent, the message names it and subModuleData4 and tabLayout are never looked up.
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, and the compiler would
      // not catch swapped neighbours of the same type, such as the four subModuleData TextViews.
      // The cast requires a LinearLayout root.
      return new ActivitySleepDurationDataBinding((LinearLayout) rootView, binding_appBar,
          chartAndDataLayout, chartDaily, binding_chartLoadingLayout, chartMonthly,
          chartViewContainer, chartWeekly, chartYearly, dataLayout, dataPointTime, nextDate,
          previousDate, scrollView, selectedDate, sleepDataList, sleepingDataContentLayout,
          sleepingDataLabel, sleepingDataPieChart, statisticLayout, subModuleData1, subModuleData2,
          subModuleData3, subModuleData4, tabLayout);
    }
    // Reached from any of the twenty-four breaks with id holding the id just tried.
    // getResourceName yields a package:type/entry string, so a missing tabLayout gives a message
    // ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
