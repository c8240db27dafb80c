/*
 * Wraps the item_rv_ecg_line_chart_slice layout: a title, a LinearLayout of second labels and a
 * PreEcgDiagram chart inside a LinearLayout root. bind locates the three children by id in that
 * order and builds the holder. It throws with the name of the first id that is missing.
 */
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
import com.zenvolix.xintai.view.PreEcgDiagram;

public final class ItemRvEcgLineChartSliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ecgChartSliceTitle;

  /**
   * A nested LinearLayout found by id, distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout ecgSecondLabelLayout;

  /**
   * The view with this id must be a PreEcgDiagram for the typed assignment in bind to succeed.
   */
  @NonNull
  public final PreEcgDiagram ecgSliceLineChart;

  private ItemRvEcgLineChartSliceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ecgChartSliceTitle, @NonNull LinearLayout ecgSecondLabelLayout,
      @NonNull PreEcgDiagram ecgSliceLineChart) {
    this.rootView = rootView;
    this.ecgChartSliceTitle = ecgChartSliceTitle;
    this.ecgSecondLabelLayout = ecgSecondLabelLayout;
    this.ecgSliceLineChart = ecgSliceLineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEcgLineChartSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEcgLineChartSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_rv_ecg_line_chart_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEcgLineChartSliceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ecgChartSliceTitle;
      TextView ecgChartSliceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgChartSliceTitle == null) {
        break missingId;
      }

      id = R.id.ecgSecondLabelLayout;
      // The root and this child are both LinearLayouts, but findChildViewById searches only below
      // the root, so the root cannot match this id.
      LinearLayout ecgSecondLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgSecondLabelLayout == null) {
        break missingId;
      }

      id = R.id.ecgSliceLineChart;
      PreEcgDiagram ecgSliceLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ecgSliceLineChart == null) {
        break missingId;
      }

      return new ItemRvEcgLineChartSliceBinding((LinearLayout) rootView, ecgChartSliceTitle,
          ecgSecondLabelLayout, ecgSliceLineChart);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
