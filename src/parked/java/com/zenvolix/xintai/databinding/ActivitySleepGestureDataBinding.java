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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of R.layout.activity_sleep_gesture_data; every field is set once by bind and is
 * never null, because bind throws instead of returning a partial binding.
 */
public final class ActivitySleepGestureDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBloodPressure;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final LineChart chartDaily;

  @NonNull
  public final CandleStickChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final CandleStickChart chartWeekly;

  @NonNull
  public final LineChart chartYearly;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalHeartRateRangeHint;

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

  private ActivitySleepGestureDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutBloodPressure, @NonNull ViewAppBarBinding appBar,
      @NonNull LineChart chartDaily, @NonNull CandleStickChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull CandleStickChart chartWeekly,
      @NonNull LineChart chartYearly, @NonNull TextView dataPointTime, @NonNull ImageView nextDate,
      @NonNull TextView normalHeartRateRangeHint, @NonNull ImageView previousDate,
      @NonNull TextView selectedDate, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.aboutBloodPressure = aboutBloodPressure;
    this.appBar = appBar;
    this.chartDaily = chartDaily;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.nextDate = nextDate;
    this.normalHeartRateRangeHint = normalHeartRateRangeHint;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepGestureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepGestureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached (false), so attaching is done separately below; the
    // layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_sleep_gesture_data, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepGestureDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out to the throw below; reaching the return means all fifteen
    // views were found.
    missingId: {
      id = R.id.aboutBloodPressure;
      TextView aboutBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (aboutBloodPressure == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The appBar child is an included layout, so it is wrapped in its own binding;
      // ViewAppBarBinding.bind can throw if its own children are missing.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.chartDaily;
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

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
      LineChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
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

      id = R.id.normalHeartRateRangeHint;
      TextView normalHeartRateRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalHeartRateRangeHint == null) {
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

      // The cast throws ClassCastException if the passed view is not a LinearLayout, for example
      // when bind is called on a child view.
      return new ActivitySleepGestureDataBinding((LinearLayout) rootView, aboutBloodPressure,
          binding_appBar, chartDaily, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          dataPointTime, nextDate, normalHeartRateRangeHint, previousDate, selectedDate,
          subModuleData1, subModuleData2, tabLayout);
    }
    // getResourceName turns the integer ID into a readable name; an ID with no resource name would
    // make it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
