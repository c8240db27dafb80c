/*
 * Binds the blood pressure chart layout, rooted at a ConstraintLayout, to typed fields: a
 * BpHistogram and four TextViews found by ID, plus the root itself as layoutContainer. Only bind
 * is offered, so the caller supplies a view that is already inflated. Every lookup happens once,
 * in bind, and the returned holder's fields never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.BpHistogram;

public final class BloodPressureChartBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final BpHistogram bpChart;
  public final TextView bpLabel;
  public final TextView date;
  /**
   * The same object as rootLayout; bind assigns it from the root and does not look it up.
   */
  public final ConstraintLayout layoutContainer;
  public final TextView latestData;
  public final TextView title;

  public BloodPressureChartBinding(ConstraintLayout rootLayout, BpHistogram bpChart,
      TextView bpLabel, TextView date, ConstraintLayout layoutContainer, TextView latestData,
      TextView title) {
    this.rootLayout = rootLayout;
    this.bpChart = bpChart;
    this.bpLabel = bpLabel;
    this.date = date;
    this.layoutContainer = layoutContainer;
    this.latestData = latestData;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The order is bpChart, bpLabel, date, latestData, title; the first one not found is the one the
   * error names.
   */
  public static BloodPressureChartBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.bpChart;
      // The generic result is cast to BpHistogram here, so a view of another class under this ID
      // throws ClassCastException rather than being reported as missing.
      BpHistogram bpChart = ViewBindings.findChildViewById(rootView, id);
      if (bpChart == null) {
        break missingId;
      }

      id = app.res.ViewIds.bpLabel;
      TextView bpLabel = ViewBindings.findChildViewById(rootView, id);
      if (bpLabel == null) {
        break missingId;
      }

      id = app.res.ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Taken from the root with no check, so id keeps the date ID and this step cannot trigger
      // the error.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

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

      // The cast of the root throws ClassCastException unless the layout's root is a
      // ConstraintLayout.
      return new BloodPressureChartBinding((ConstraintLayout) rootView, bpChart, bpLabel, date,
          layoutContainer, latestData, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
