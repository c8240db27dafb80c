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
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_heart_hrv_data: four LineChart fields for daily, weekly, monthly and
 * yearly views, date navigation, tabs and a list, plus an included loading layout.
 */
public final class ActivityHeartHrvDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutHrv;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final LineChart chartDaily;

  /**
   * This is a nested binding for the included loading layout; its views are reached through it.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final LineChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final LineChart chartWeekly;

  @NonNull
  public final LineChart chartYearly;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView todayMeasureRecyclerView;

  /**
   * The constructor takes the nineteen children in the same order as the fields; all are required.
   */
  private ActivityHeartHrvDataBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutHrv,
      @NonNull TextView aboutTitle, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull LineChart chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull LineChart chartMonthly, @NonNull FrameLayout chartViewContainer,
      @NonNull LineChart chartWeekly, @NonNull LineChart chartYearly, @NonNull TextView dataPointTime,
      @NonNull LinearLayout extraLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView nextDate, @NonNull ImageView previousDate, @NonNull TextView selectedDate,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull TabLayout tabLayout, @NonNull RecyclerView todayMeasureRecyclerView) {
    this.rootView = rootView;
    this.aboutHrv = aboutHrv;
    this.aboutTitle = aboutTitle;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.extraLayout = extraLayout;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
    this.todayMeasureRecyclerView = todayMeasureRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartHrvDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartHrvDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent never gets the view twice.
    View root = inflater.inflate(R.layout.activity_heart_hrv_data, parent, false);
    // With attachToParent true a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nineteen children in field order and throws for the first one absent; nothing is
   * built until every lookup succeeds.
   */
  @NonNull
  public static ActivityHeartHrvDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aboutHrv;
      TextView aboutHrv = ViewBindings.findChildViewById(rootView, id);
      if (aboutHrv == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      // Each chart is looked up by its own id, so renaming one chart in the layout breaks only
      // that lookup.
      id = R.id.chartDaily;
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // The included loading layout is found first as a plain View and then wrapped by its own
      // binding.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The nested bind can throw on its own for a child missing inside the included layout,
      // before any later chart is checked; that message names an id of the included layout.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      LineChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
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

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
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

      id = R.id.todayMeasureRecyclerView;
      RecyclerView todayMeasureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (todayMeasureRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityHeartHrvDataBinding((LinearLayout) rootView, aboutHrv, aboutTitle,
          chartAndDataLayout, chartDaily, binding_chartLoadingLayout, chartMonthly, chartViewContainer,
          chartWeekly, chartYearly, dataPointTime, extraLayout, nestedScrollView, nextDate,
          previousDate, selectedDate, subModuleData1, subModuleData2, tabLayout,
          todayMeasureRecyclerView);
    }
    // The message names the last id tried in this method, for example the todayMeasureRecyclerView
    // id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
