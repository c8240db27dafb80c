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
 * Binds R.layout.activity_respiratory_rate_data: a daily line chart with loading overlay, date
 * navigation and text fields inside a scroll view.
 */
public final class ActivityRespiratoryRateDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBreathRate;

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
  public final TextView normalBreathRateRangeHint;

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

  private ActivityRespiratoryRateDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutBreathRate, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull LineChart chartDaily, @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull FrameLayout chartViewContainer, @NonNull TextView dataPointTime,
      @NonNull ImageView nextDate, @NonNull TextView normalBreathRateRangeHint,
      @NonNull ImageView previousDate, @NonNull NestedScrollView scrollView,
      @NonNull TextView selectedDate, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2) {
    this.rootView = rootView;
    this.aboutBreathRate = aboutBreathRate;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartViewContainer = chartViewContainer;
    this.dataPointTime = dataPointTime;
    this.nextDate = nextDate;
    this.normalBreathRateRangeHint = normalBreathRateRangeHint;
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
  public static ActivityRespiratoryRateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRespiratoryRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens below via addView and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_respiratory_rate_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRespiratoryRateDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first; the first null breaks out with id naming that view for the
    // exception.
    missingId: {
      id = R.id.aboutBreathRate;
      TextView aboutBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (aboutBreathRate == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      // chartDaily must be a LineChart from the charting library; another chart type fails the
      // cast in findChildViewById.
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      // The loading include is found as a plain View and then bound by ViewChartLoadingBinding,
      // which throws for its own missing children.
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an error inside the loading layout is
      // reported first.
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

      id = R.id.normalBreathRateRangeHint;
      TextView normalBreathRateRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalBreathRateRangeHint == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView must be a NestedScrollView; a plain ScrollView with this id would fail the
      // cast.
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

      // The root cast requires a LinearLayout; the fourteen arguments must follow the
      // constructor's parameter order.
      return new ActivityRespiratoryRateDataBinding((LinearLayout) rootView, aboutBreathRate,
          chartAndDataLayout, chartDaily, binding_chartLoadingLayout, chartViewContainer,
          dataPointTime, nextDate, normalBreathRateRangeHint, previousDate, scrollView, selectedDate,
          subModuleData1, subModuleData2);
    }
    // getResourceName gives a readable name for the missing id in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
