package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the temperature diagram layout, whose root must be a LinearLayout, and holds the eight
 * child views that bind requires to be present.
 */
public final class ActivityTemperatureDataDiagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chartDaily;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final TextView normalTemperatureRangeHint;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  private ActivityTemperatureDataDiagramBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartDaily, @NonNull TextView dataPointTime, @NonNull ImageView nextDate,
      @NonNull TextView normalTemperatureRangeHint, @NonNull ImageView previousDate,
      @NonNull TextView selectedDate, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2) {
    this.rootView = rootView;
    this.chartDaily = chartDaily;
    this.dataPointTime = dataPointTime;
    this.nextDate = nextDate;
    this.normalTemperatureRangeHint = normalTemperatureRangeHint;
    this.previousDate = previousDate;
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
  public static ActivityTemperatureDataDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureDataDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent can still supply layout params,
    // then added explicitly below; passing true here would make inflate return the parent instead
    // of this layout's root.
    View root = inflater.inflate(R.layout.activity_temperature_data_diagram, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, even though the parameter is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureDataDiagramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every lookup that fails breaks out of this block, so the code after it runs only when a view
    // is missing, with id still holding that view's id.
    missingId: {
      id = R.id.chartDaily;
      LineChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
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

      id = R.id.normalTemperatureRangeHint;
      TextView normalTemperatureRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalTemperatureRangeHint == null) {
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

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException rather than with the missing-view message.
      return new ActivityTemperatureDataDiagramBinding((LinearLayout) rootView, chartDaily,
          dataPointTime, nextDate, normalTemperatureRangeHint, previousDate, selectedDate,
          subModuleData1, subModuleData2);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
