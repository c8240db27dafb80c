package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binding for the PPG count summary card; the sub chart layout and the root are the same view.
 */
public final class ViewXtPpgCountSummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgHr;

  @NonNull
  public final TextView maxHr;

  @NonNull
  public final PieChart measurePieChart;

  @NonNull
  public final TextView minHr;

  @NonNull
  public final LinearLayout subChartLayout;

  private ViewXtPpgCountSummaryCardBinding(@NonNull LinearLayout rootView, @NonNull TextView avgHr,
      @NonNull TextView maxHr, @NonNull PieChart measurePieChart, @NonNull TextView minHr,
      @NonNull LinearLayout subChartLayout) {
    this.rootView = rootView;
    this.avgHr = avgHr;
    this.maxHr = maxHr;
    this.measurePieChart = measurePieChart;
    this.minHr = minHr;
    this.subChartLayout = subChartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXtPpgCountSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXtPpgCountSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned directly and attached below only on request.
    View root = inflater.inflate(R.layout.view_xt_ppg_count_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXtPpgCountSummaryCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Lookups run in field order; the first null stops binding and id holds its identifier.
    missingId: {
      id = R.id.avg_hr;
      TextView avgHr = ViewBindings.findChildViewById(rootView, id);
      if (avgHr == null) {
        break missingId;
      }

      id = R.id.max_hr;
      TextView maxHr = ViewBindings.findChildViewById(rootView, id);
      if (maxHr == null) {
        break missingId;
      }

      id = R.id.measurePieChart;
      PieChart measurePieChart = ViewBindings.findChildViewById(rootView, id);
      if (measurePieChart == null) {
        break missingId;
      }

      id = R.id.min_hr;
      TextView minHr = ViewBindings.findChildViewById(rootView, id);
      if (minHr == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing but depends on the root
      // being a LinearLayout.
      LinearLayout subChartLayout = (LinearLayout) rootView;

      return new ViewXtPpgCountSummaryCardBinding((LinearLayout) rootView, avgHr, maxHr,
          measurePieChart, minHr, subChartLayout);
    }
    // Resolves the id of the first missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
