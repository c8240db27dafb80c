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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_max_oxygen_uptake. chartLoadingLayout is exposed as a nested
 * ViewChartLoadingBinding instead of a raw view, so its children are reached through that binding.
 */
public final class ActivityMaxOxygenUptakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final BarChart chartMonthly;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final TextView chartValue;

  @NonNull
  public final Group chartValueGroup;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final BarChart chartWeekly;

  @NonNull
  public final BarChart chartYearly;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView referenceWithAgeSex;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView vo2MaxRecyclerView;

  @NonNull
  public final TextView vo2MaxUnit;

  private ActivityMaxOxygenUptakeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull BarChart chartMonthly,
      @NonNull TextView chartTitle, @NonNull TextView chartValue, @NonNull Group chartValueGroup,
      @NonNull FrameLayout chartViewContainer, @NonNull BarChart chartWeekly,
      @NonNull BarChart chartYearly, @NonNull TextView labelTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView nextDate,
      @NonNull ImageView previousDate, @NonNull TextView referenceWithAgeSex,
      @NonNull TextView selectedDate, @NonNull TabLayout tabLayout,
      @NonNull RecyclerView vo2MaxRecyclerView, @NonNull TextView vo2MaxUnit) {
    this.rootView = rootView;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartTitle = chartTitle;
    this.chartValue = chartValue;
    this.chartValueGroup = chartValueGroup;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.labelTextView = labelTextView;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.referenceWithAgeSex = referenceWithAgeSex;
    this.selectedDate = selectedDate;
    this.tabLayout = tabLayout;
    this.vo2MaxRecyclerView = vo2MaxRecyclerView;
    this.vo2MaxUnit = vo2MaxUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxOxygenUptakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxOxygenUptakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_oxygen_uptake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxOxygenUptakeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The included layout is located by its id on the include tag, and the view found there is
      // then handed to the nested binding.
      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // Binding the include happens right after it is found and before the remaining lookups, so a
      // failure inside the include's own bind surfaces from there rather than as this class's
      // missing-id error.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      BarChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.chartValue;
      TextView chartValue = ViewBindings.findChildViewById(rootView, id);
      if (chartValue == null) {
        break missingId;
      }

      id = R.id.chartValueGroup;
      Group chartValueGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartValueGroup == null) {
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

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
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

      id = R.id.referenceWithAgeSex;
      TextView referenceWithAgeSex = ViewBindings.findChildViewById(rootView, id);
      if (referenceWithAgeSex == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vo2MaxRecyclerView;
      RecyclerView vo2MaxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxRecyclerView == null) {
        break missingId;
      }

      id = R.id.vo2MaxUnit;
      TextView vo2MaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxUnit == null) {
        break missingId;
      }

      return new ActivityMaxOxygenUptakeBinding((LinearLayout) rootView, binding_chartLoadingLayout,
          chartMonthly, chartTitle, chartValue, chartValueGroup, chartViewContainer, chartWeekly,
          chartYearly, labelTextView, nestedScrollView, nextDate, previousDate, referenceWithAgeSex,
          selectedDate, tabLayout, vo2MaxRecyclerView, vo2MaxUnit);
    }
    // id is left at the failed lookup, because every earlier id was found before it was
    // overwritten.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
