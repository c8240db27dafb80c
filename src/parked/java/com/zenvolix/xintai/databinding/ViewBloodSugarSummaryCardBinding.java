package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.ScatterChart;

/**
 * Binding for a summary card with a scatter chart, a data list, header texts and dividers; every
 * child view is required.
 */
public final class ViewBloodSugarSummaryCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ScatterChart bsChart;

  public final RecyclerView bsDataList;

  public final TextView bsDescText;

  public final ImageView bsSubModuleIcon;

  public final TextView bsSubModuleName;

  public final TextView bsSubModuleTime;

  public final ConstraintLayout bsSummaryLayout;

  public final LinearLayout dotMarkerLayout;

  public final View hDivider;

  public final View hDivider2;

  public final View vDivider;

  private ViewBloodSugarSummaryCardBinding(ConstraintLayout rootView, ScatterChart bsChart,
      RecyclerView bsDataList, TextView bsDescText, ImageView bsSubModuleIcon,
      TextView bsSubModuleName, TextView bsSubModuleTime, ConstraintLayout bsSummaryLayout,
      LinearLayout dotMarkerLayout, View hDivider, View hDivider2, View vDivider) {
    this.rootView = rootView;
    this.bsChart = bsChart;
    this.bsDataList = bsDataList;
    this.bsDescText = bsDescText;
    this.bsSubModuleIcon = bsSubModuleIcon;
    this.bsSubModuleName = bsSubModuleName;
    this.bsSubModuleTime = bsSubModuleTime;
    this.bsSummaryLayout = bsSummaryLayout;
    this.dotMarkerLayout = dotMarkerLayout;
    this.hDivider = hDivider;
    this.hDivider2 = hDivider2;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewBloodSugarSummaryCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBloodSugarSummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps parent-derived layout
    // params while still allowing a null parent.
    View root = inflater.inflate(R.layout.view_blood_sugar_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBloodSugarSummaryCardBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent ID, which is the one named in the
    // exception.
    missingId: {
      // Only direct or nested descendants of rootView are searched, so these views must live
      // inside this layout, not an included parent.
      id = R.id.bs_chart;
      ScatterChart bsChart = ViewBindings.findChildViewById(rootView, id);
      if (bsChart == null) {
        break missingId;
      }

      id = R.id.bs_data_list;
      RecyclerView bsDataList = ViewBindings.findChildViewById(rootView, id);
      if (bsDataList == null) {
        break missingId;
      }

      id = R.id.bsDescText;
      TextView bsDescText = ViewBindings.findChildViewById(rootView, id);
      if (bsDescText == null) {
        break missingId;
      }

      id = R.id.bsSubModuleIcon;
      ImageView bsSubModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsSubModuleIcon == null) {
        break missingId;
      }

      id = R.id.bsSubModuleName;
      TextView bsSubModuleName = ViewBindings.findChildViewById(rootView, id);
      if (bsSubModuleName == null) {
        break missingId;
      }

      id = R.id.bsSubModuleTime;
      TextView bsSubModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (bsSubModuleTime == null) {
        break missingId;
      }

      // The root itself carries the bsSummaryLayout ID, so it is cast rather than looked up;
      // searching children would not find it and would fail.
      ConstraintLayout bsSummaryLayout = (ConstraintLayout) rootView;

      id = R.id.dot_marker_layout;
      LinearLayout dotMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotMarkerLayout == null) {
        break missingId;
      }

      id = R.id.h_divider;
      View hDivider = ViewBindings.findChildViewById(rootView, id);
      if (hDivider == null) {
        break missingId;
      }

      id = R.id.h_divider2;
      View hDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (hDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // bsSummaryLayout and getRoot() are the same object.
      return new ViewBloodSugarSummaryCardBinding((ConstraintLayout) rootView, bsChart, bsDataList,
          bsDescText, bsSubModuleIcon, bsSubModuleName, bsSubModuleTime, bsSummaryLayout,
          dotMarkerLayout, hDivider, hDivider2, vDivider);
    }
    // Only reached via break, at which point id holds the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
