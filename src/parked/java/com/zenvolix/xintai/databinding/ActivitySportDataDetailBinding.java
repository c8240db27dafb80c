package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to every view with an id in activity_sport_data_detail. Each field is non-null
 * because bind throws instead of building a binding with a missing view.
 */
public final class ActivitySportDataDetailBinding implements ViewBinding {
  /**
   * Must match the layout's top element type, since bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutSport;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * Held as the included layout's binding rather than the view, so its inner views come through
   * it.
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
  public final TextView dataFromTip;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final TextView editTarget;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final RecyclerView sportDataList;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ConstraintLayout Group is found by id like any view; it is a helper that controls the
   * visibility of the views it lists, not a container of them.
   */
  @NonNull
  public final Group targetGroup;

  @NonNull
  public final ProgressBar targetProgress;

  /**
   * Private; bind is the only caller and has already rejected any missing view.
   */
  private ActivitySportDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutSport, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull BarChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull BarChart chartWeekly,
      @NonNull BarChart chartYearly, @NonNull TextView dataFromTip, @NonNull TextView dataPointTime,
      @NonNull TextView editTarget, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView nextDate, @NonNull ImageView previousDate,
      @NonNull TextView selectedDate, @NonNull RecyclerView sportDataList,
      @NonNull LinearLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TabLayout tabLayout, @NonNull Group targetGroup,
      @NonNull ProgressBar targetProgress) {
    this.rootView = rootView;
    this.aboutSport = aboutSport;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataFromTip = dataFromTip;
    this.dataPointTime = dataPointTime;
    this.editTarget = editTarget;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.sportDataList = sportDataList;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
    this.targetGroup = targetGroup;
    this.targetProgress = targetProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the binding decides attachment itself; the parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.activity_sport_data_detail, parent, false);
    // Requires a non-null parent when true; the single-argument overload never sets it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first id in lookup order that is not under rootView; a root that is not a
   * LinearLayout fails with ClassCastException only after every lookup passes.
   */
  @NonNull
  public static ActivitySportDataDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the failing lookup, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.aboutSport;
      TextView aboutSport = ViewBindings.findChildViewById(rootView, id);
      if (aboutSport == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // Kept as a plain View only to feed the included layout's own bind, which validates its
      // children.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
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

      id = R.id.dataFromTip;
      TextView dataFromTip = ViewBindings.findChildViewById(rootView, id);
      if (dataFromTip == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.editTarget;
      TextView editTarget = ViewBindings.findChildViewById(rootView, id);
      if (editTarget == null) {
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

      id = R.id.sportDataList;
      RecyclerView sportDataList = ViewBindings.findChildViewById(rootView, id);
      if (sportDataList == null) {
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

      id = R.id.targetGroup;
      Group targetGroup = ViewBindings.findChildViewById(rootView, id);
      if (targetGroup == null) {
        break missingId;
      }

      id = R.id.targetProgress;
      ProgressBar targetProgress = ViewBindings.findChildViewById(rootView, id);
      if (targetProgress == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null, satisfying the constructor's non-null
      // parameters.
      return new ActivitySportDataDetailBinding((LinearLayout) rootView, aboutSport,
          chartAndDataLayout, binding_chartLoadingLayout, chartMonthly, chartViewContainer,
          chartWeekly, chartYearly, dataFromTip, dataPointTime, editTarget, nestedScrollView,
          nextDate, previousDate, selectedDate, sportDataList, statisticLayout, subModuleData1,
          subModuleData2, tabLayout, targetGroup, targetProgress);
    }
    // Resolves the failing numeric id to its resource name for a readable message; an id unknown
    // to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
