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
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the views of layout item_rv_ppg_line_chart_slice, with a LinearLayout as root. The title
 * and the LineChart are both required.
 */
public final class ItemRvPpgLineChartSliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ppgChartSliceTitle;

  @NonNull
  public final LineChart ppgSliceLineChart;

  private ItemRvPpgLineChartSliceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ppgChartSliceTitle, @NonNull LineChart ppgSliceLineChart) {
    this.rootView = rootView;
    this.ppgChartSliceTitle = ppgChartSliceTitle;
    this.ppgSliceLineChart = ppgSliceLineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPpgLineChartSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPpgLineChartSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_rv_ppg_line_chart_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPpgLineChartSliceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup breaks out of this block on null. id then identifies the missing view for the
    // error below.
    missingId: {
      id = R.id.ppg_chart_slice_title;
      TextView ppgChartSliceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppgChartSliceTitle == null) {
        break missingId;
      }

      id = R.id.ppg_slice_line_chart;
      // The cast to LineChart is implicit in the generic lookup. If the view with this id is not a
      // LineChart, assigning it throws ClassCastException.
      LineChart ppgSliceLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ppgSliceLineChart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, or it throws ClassCastException.
      return new ItemRvPpgLineChartSliceBinding((LinearLayout) rootView, ppgChartSliceTitle,
          ppgSliceLineChart);
    }
    // This runs only after a missing view. It reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
