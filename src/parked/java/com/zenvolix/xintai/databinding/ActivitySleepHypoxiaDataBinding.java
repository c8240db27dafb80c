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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the views of R.layout.activity_sleep_hypoxia_data; bind either fills every field or
 * throws, so no field is ever null.
 */
public final class ActivitySleepHypoxiaDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutLowOxygen;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final LineChart chartDaily;

  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalHypoxiaRangeHint;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  private ActivitySleepHypoxiaDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutLowOxygen, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull LineChart chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull FrameLayout chartViewContainer, @NonNull TextView dataPointTime,
      @NonNull ImageView nextDate, @NonNull TextView normalHypoxiaRangeHint,
      @NonNull ImageView previousDate, @NonNull NestedScrollView scrollView,
      @NonNull TextView selectedDate, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2) {
    this.rootView = rootView;
    this.aboutLowOxygen = aboutLowOxygen;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartViewContainer = chartViewContainer;
    this.dataPointTime = dataPointTime;
    this.nextDate = nextDate;
    this.normalHypoxiaRangeHint = normalHypoxiaRangeHint;
    this.previousDate = previousDate;
    this.scrollView = scrollView;
    this.selectedDate = selectedDate;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepHypoxiaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepHypoxiaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent below only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sleep_hypoxia_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepHypoxiaDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.aboutLowOxygen;
      TextView aboutLowOxygen = ViewBindings.findChildViewById(rootView, id);
      if (aboutLowOxygen == null) {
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
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The chartLoadingLayout child is an included layout wrapped in its own binding, which does
      // its own required-view checks.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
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

      id = R.id.normalHypoxiaRangeHint;
      TextView normalHypoxiaRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalHypoxiaRangeHint == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      // This ID comes from the com.drake.brv resource class rather than the app's own R, so the
      // layout's scrollView must resolve to that same ID value.
      id = com.drake.brv.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ActivitySleepHypoxiaDataBinding((LinearLayout) rootView, aboutLowOxygen,
          chartAndDataLayout, chartDaily, binding_chartLoadingLayout, chartViewContainer,
          dataPointTime, nextDate, normalHypoxiaRangeHint, previousDate, scrollView, selectedDate,
          subModuleData1, subModuleData2);
    }
    // Reached only when a lookup failed; the exception names the missing view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
