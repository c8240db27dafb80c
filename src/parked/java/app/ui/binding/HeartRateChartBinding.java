package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the views of a heart rate chart card; layoutContainer is the root itself.
 */
public final class HeartRateChartBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView date;
  public final ConstraintLayout layoutContainer;
  public final LineChart hrChart;
  public final TextView hrLabel;
  public final TextView latestData;
  public final TextView title;

  public HeartRateChartBinding(ConstraintLayout rootLayout, TextView date,
      ConstraintLayout layoutContainer, LineChart hrChart, TextView hrLabel, TextView latestData,
      TextView title) {
    this.rootLayout = rootLayout;
    this.date = date;
    this.layoutContainer = layoutContainer;
    this.hrChart = hrChart;
    this.hrLabel = hrLabel;
    this.latestData = latestData;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Reports the first missing id among date, chart, label, latest data and title; the root must be
   * a ConstraintLayout.
   */
  public static HeartRateChartBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Cast after only the date lookup, so a wrong root type fails here once the date view is
      // found.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = app.res.ViewIds.hrChart;
      LineChart hrChart = ViewBindings.findChildViewById(rootView, id);
      if (hrChart == null) {
        break missingId;
      }

      id = app.res.ViewIds.hrLabel;
      TextView hrLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrLabel == null) {
        break missingId;
      }

      id = app.res.ViewIds.latestData;
      TextView latestData = ViewBindings.findChildViewById(rootView, id);
      if (latestData == null) {
        break missingId;
      }

      id = app.res.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeartRateChartBinding((ConstraintLayout) rootView, date, layoutContainer, hrChart,
          hrLabel, latestData, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
