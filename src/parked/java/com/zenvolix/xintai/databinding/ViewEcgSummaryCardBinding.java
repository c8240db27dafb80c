package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds R.layout.view_ecg_summary_card; every one of the fifteen child views is required,
 * including all eight label TextViews.
 */
public final class ViewEcgSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countSummary;

  @NonNull
  public final View divider;

  @NonNull
  public final PieChart ecgCountPieChart;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final LinearLayout labelLayout1;

  @NonNull
  public final TextView leftSummaryInfo;

  @NonNull
  public final TextView middleSummaryInfo;

  @NonNull
  public final TextView rightSummaryInfo;

  private ViewEcgSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countSummary, @NonNull View divider,
      @NonNull PieChart ecgCountPieChart, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull LinearLayout labelLayout1, @NonNull TextView leftSummaryInfo,
      @NonNull TextView middleSummaryInfo, @NonNull TextView rightSummaryInfo) {
    this.rootView = rootView;
    this.countSummary = countSummary;
    this.divider = divider;
    this.ecgCountPieChart = ecgCountPieChart;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.labelLayout1 = labelLayout1;
    this.leftSummaryInfo = leftSummaryInfo;
    this.middleSummaryInfo = middleSummaryInfo;
    this.rightSummaryInfo = rightSummaryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEcgSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEcgSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is always this card's
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.view_ecg_summary_card, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEcgSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID; id keeps that ID so the message names it and not a
    // later one.
    missingId: {
      id = R.id.countSummary;
      LinearLayout countSummary = ViewBindings.findChildViewById(rootView, id);
      if (countSummary == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any widget with this ID passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ecgCountPieChart;
      // The pie chart must be declared in the layout under this ID and type; a mismatched type
      // fails at this assignment.
      PieChart ecgCountPieChart = ViewBindings.findChildViewById(rootView, id);
      if (ecgCountPieChart == null) {
        break missingId;
      }

      id = R.id.label1;
      // label1 to label8 are checked in numeric order, so a layout missing several labels reports
      // the lowest-numbered one.
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.labelLayout1;
      // labelLayout1 is a single required LinearLayout; no labelLayout2 or later is looked up.
      LinearLayout labelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout1 == null) {
        break missingId;
      }

      id = R.id.leftSummaryInfo;
      TextView leftSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (leftSummaryInfo == null) {
        break missingId;
      }

      id = R.id.middleSummaryInfo;
      TextView middleSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (middleSummaryInfo == null) {
        break missingId;
      }

      id = R.id.rightSummaryInfo;
      TextView rightSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (rightSummaryInfo == null) {
        break missingId;
      }

      // The cast requires the card root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ViewEcgSummaryCardBinding((ConstraintLayout) rootView, countSummary, divider,
          ecgCountPieChart, label1, label2, label3, label4, label5, label6, label7, label8,
          labelLayout1, leftSummaryInfo, middleSummaryInfo, rightSummaryInfo);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
