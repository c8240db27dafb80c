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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.ScatterChart;

/**
 * Binds the views of the glycated hemoglobin layout; each field holds the view found under the id
 * of the same name, and the root is a LinearLayout.
 */
public final class ActivityGlycatedHemoglobinDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutGHb;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * Holds a nested binding, not a view, because the chartLoadingLayout id points at an included
   * layout.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final ScatterChart chartYearly;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final PieChart gHbDataPieChart;

  @NonNull
  public final FrameLayout gHbHistory;

  @NonNull
  public final FrameLayout inputGHb;

  @NonNull
  public final TextView lowMarker;

  @NonNull
  public final TextView maxGHb;

  @NonNull
  public final TextView minGHb;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalGHbRangeHint;

  @NonNull
  public final TextView normalMarker;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  /**
   * Private, so instances come only from inflate or bind, after every required view has been
   * found.
   */
  private ActivityGlycatedHemoglobinDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutGHb, @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull ViewChartLoadingBinding chartLoadingLayout,
      @NonNull FrameLayout chartViewContainer, @NonNull ScatterChart chartYearly,
      @NonNull TextView dataPointTime, @NonNull RecyclerView evaluationList,
      @NonNull PieChart gHbDataPieChart, @NonNull FrameLayout gHbHistory,
      @NonNull FrameLayout inputGHb, @NonNull TextView lowMarker, @NonNull TextView maxGHb,
      @NonNull TextView minGHb, @NonNull TextView monitorTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView nextDate,
      @NonNull TextView normalGHbRangeHint, @NonNull TextView normalMarker,
      @NonNull ImageView previousDate, @NonNull TextView selectedDate,
      @NonNull LinearLayout statisticLayout, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2) {
    this.rootView = rootView;
    this.aboutGHb = aboutGHb;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartViewContainer = chartViewContainer;
    this.chartYearly = chartYearly;
    this.dataPointTime = dataPointTime;
    this.evaluationList = evaluationList;
    this.gHbDataPieChart = gHbDataPieChart;
    this.gHbHistory = gHbHistory;
    this.inputGHb = inputGHb;
    this.lowMarker = lowMarker;
    this.maxGHb = maxGHb;
    this.minGHb = minGHb;
    this.monitorTitle = monitorTitle;
    this.nestedScrollView = nestedScrollView;
    this.nextDate = nextDate;
    this.normalGHbRangeHint = normalGHbRangeHint;
    this.normalMarker = normalMarker;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.statisticLayout = statisticLayout;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlycatedHemoglobinDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater has no layout params to apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlycatedHemoglobinDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent can supply layout params while the view is
    // still detached; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_glycated_hemoglobin_data, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlycatedHemoglobinDataBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it for the error below.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.aboutGHb;
      TextView aboutGHb = ViewBindings.findChildViewById(rootView, id);
      if (aboutGHb == null) {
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
      // The included chart loading layout is bound on its own, so its inner views are checked
      // there and it can throw too.
      ViewChartLoadingBinding chartLoadingBinding = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      // The chart types come from the charting library; the layout must declare the same classes
      // or the assignment fails with a ClassCastException.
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

      id = R.id.gHbDataPieChart;
      PieChart gHbDataPieChart = ViewBindings.findChildViewById(rootView, id);
      if (gHbDataPieChart == null) {
        break missingId;
      }

      id = R.id.gHbHistory;
      FrameLayout gHbHistory = ViewBindings.findChildViewById(rootView, id);
      if (gHbHistory == null) {
        break missingId;
      }

      id = R.id.inputGHb;
      FrameLayout inputGHb = ViewBindings.findChildViewById(rootView, id);
      if (inputGHb == null) {
        break missingId;
      }

      id = R.id.lowMarker;
      TextView lowMarker = ViewBindings.findChildViewById(rootView, id);
      if (lowMarker == null) {
        break missingId;
      }

      id = R.id.maxGHb;
      TextView maxGHb = ViewBindings.findChildViewById(rootView, id);
      if (maxGHb == null) {
        break missingId;
      }

      id = R.id.minGHb;
      TextView minGHb = ViewBindings.findChildViewById(rootView, id);
      if (minGHb == null) {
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

      id = R.id.normalGHbRangeHint;
      TextView normalGHbRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalGHbRangeHint == null) {
        break missingId;
      }

      id = R.id.normalMarker;
      TextView normalMarker = ViewBindings.findChildViewById(rootView, id);
      if (normalMarker == null) {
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

      // Reached only when all twenty-three lookups succeed; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new ActivityGlycatedHemoglobinDataBinding((LinearLayout) rootView, aboutGHb,
          chartAndDataLayout, chartLoadingBinding, chartViewContainer, chartYearly, dataPointTime,
          evaluationList, gHbDataPieChart, gHbHistory, inputGHb, lowMarker, maxGHb, minGHb,
          monitorTitle, nestedScrollView, nextDate, normalGHbRangeHint, normalMarker, previousDate,
          selectedDate, statisticLayout, subModuleData1, subModuleData2);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
