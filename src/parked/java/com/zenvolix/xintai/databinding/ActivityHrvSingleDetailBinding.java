package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Binding for activity_hrv_single_detail; all eight child views are required and resolved in bind,
 * so a layout lacking any of them cannot produce a binding.
 */
public final class ActivityHrvSingleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LFTip;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final CombinedChart hrvLorenzChart;

  @NonNull
  public final RecyclerView hrvReferImgRecyclerView;

  @NonNull
  public final TextView measureTime;

  @NonNull
  public final RecyclerView rvHrvItem;

  @NonNull
  public final ImageView toEnd;

  @NonNull
  public final ImageView toHead;

  private ActivityHrvSingleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView LFTip,
      @NonNull TextView dateTime, @NonNull CombinedChart hrvLorenzChart,
      @NonNull RecyclerView hrvReferImgRecyclerView, @NonNull TextView measureTime,
      @NonNull RecyclerView rvHrvItem, @NonNull ImageView toEnd, @NonNull ImageView toHead) {
    this.rootView = rootView;
    this.LFTip = LFTip;
    this.dateTime = dateTime;
    this.hrvLorenzChart = hrvLorenzChart;
    this.hrvReferImgRecyclerView = hrvReferImgRecyclerView;
    this.measureTime = measureTime;
    this.rvHrvItem = rvHrvItem;
    this.toEnd = toEnd;
    this.toHead = toHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrvSingleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrvSingleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching below with addView lets bind receive the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.activity_hrv_single_detail, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrvSingleDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before every lookup, so when the block is left early it still holds the id that
    // returned null.
    missingId: {
      id = R.id.LFTip;
      TextView LFTip = ViewBindings.findChildViewById(rootView, id);
      if (LFTip == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      // Field names come from the layout ids converted to camel case, e.g. hrv_lorenz_chart
      // becomes hrvLorenzChart.
      id = R.id.hrv_lorenz_chart;
      CombinedChart hrvLorenzChart = ViewBindings.findChildViewById(rootView, id);
      if (hrvLorenzChart == null) {
        break missingId;
      }

      id = R.id.hrv_refer_img_recycler_view;
      RecyclerView hrvReferImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hrvReferImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.measureTime;
      TextView measureTime = ViewBindings.findChildViewById(rootView, id);
      if (measureTime == null) {
        break missingId;
      }

      id = R.id.rvHrvItem;
      RecyclerView rvHrvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvHrvItem == null) {
        break missingId;
      }

      id = R.id.toEnd;
      ImageView toEnd = ViewBindings.findChildViewById(rootView, id);
      if (toEnd == null) {
        break missingId;
      }

      id = R.id.toHead;
      ImageView toHead = ViewBindings.findChildViewById(rootView, id);
      if (toHead == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ActivityHrvSingleDetailBinding((LinearLayout) rootView, LFTip, dateTime,
          hrvLorenzChart, hrvReferImgRecyclerView, measureTime, rvHrvItem, toEnd, toHead);
    }
    // getResourceName yields the full package:type/name form, making the exception message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
