/*
 * Exposes the views of a ConstraintLayout card: two pie charts, count texts with their layouts,
 * text buttons and labels, a divider, a background view and a spacer. Callers reach it through
 * inflate, which inflates unattached, optionally adds the root to a parent and calls bind, or
 * through bind directly on an existing view. bind runs sixteen id lookups in a fixed order and
 * throws a NullPointerException naming the first missing id. The seventeenth public field,
 * headStatisticsCardLayout, is the root itself and is never looked up, so the root appears twice
 * in each instance.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.tools.BottomSlicePieChart;
import com.github.mikephil.charting.charts.PieChart;

public final class ViewModuleHeadStatisticsCardBinding implements ViewBinding {
  /**
   * Same object as headStatisticsCardLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout chartButtonLayout;

  @NonNull
  public final TextView glucometerBindInfo;

  @NonNull
  public final TextView headAbnormalCount;

  @NonNull
  public final ConstraintLayout headAbnormalInfo;

  /**
   * Typed as BottomSlicePieChart, so the view with this id must be that class and not a plain
   * PieChart, or the lookup's cast fails.
   */
  @NonNull
  public final BottomSlicePieChart headBottomPieChart;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View headCardDivider;

  @NonNull
  public final TextView headChartCenterButton;

  @NonNull
  public final TextView headEvaluateButton;

  @NonNull
  public final TextView headNormalCount;

  @NonNull
  public final ConstraintLayout headNormalInfo;

  @NonNull
  public final PieChart headPieChart;

  @NonNull
  public final TextView headRagingTimeRange;

  /**
   * Not searched by id, because findChildViewById only looks among the root's children; bind fills
   * it with the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headStatisticsCardLayout;

  @NonNull
  public final View ragingLayoutSubBg;

  @NonNull
  public final TextView statisticsLabel1;

  @NonNull
  public final TextView statisticsLabel2;

  /**
   * Private; reached only from bind once every lookup has returned a view.
   */
  private ViewModuleHeadStatisticsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull FrameLayout chartButtonLayout,
      @NonNull TextView glucometerBindInfo, @NonNull TextView headAbnormalCount,
      @NonNull ConstraintLayout headAbnormalInfo,
      @NonNull BottomSlicePieChart headBottomPieChart, @NonNull View headCardDivider,
      @NonNull TextView headChartCenterButton, @NonNull TextView headEvaluateButton,
      @NonNull TextView headNormalCount, @NonNull ConstraintLayout headNormalInfo,
      @NonNull PieChart headPieChart, @NonNull TextView headRagingTimeRange,
      @NonNull ConstraintLayout headStatisticsCardLayout, @NonNull View ragingLayoutSubBg,
      @NonNull TextView statisticsLabel1, @NonNull TextView statisticsLabel2) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.chartButtonLayout = chartButtonLayout;
    this.glucometerBindInfo = glucometerBindInfo;
    this.headAbnormalCount = headAbnormalCount;
    this.headAbnormalInfo = headAbnormalInfo;
    this.headBottomPieChart = headBottomPieChart;
    this.headCardDivider = headCardDivider;
    this.headChartCenterButton = headChartCenterButton;
    this.headEvaluateButton = headEvaluateButton;
    this.headNormalCount = headNormalCount;
    this.headNormalInfo = headNormalInfo;
    this.headPieChart = headPieChart;
    this.headRagingTimeRange = headRagingTimeRange;
    this.headStatisticsCardLayout = headStatisticsCardLayout;
    this.ragingLayoutSubBg = ragingLayoutSubBg;
    this.statisticsLabel1 = statisticsLabel1;
    this.statisticsLabel2 = statisticsLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModuleHeadStatisticsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModuleHeadStatisticsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card root itself, which bind
    // needs for its casts.
    View root = inflater.inflate(R.layout.view_module_head_statistics_card, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModuleHeadStatisticsCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Each lookup assigns through an unchecked generic cast, so a child with the right id but an
      // unexpected class throws ClassCastException instead of reaching the null check.
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.chartButtonLayout;
      FrameLayout chartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartButtonLayout == null) {
        break missingId;
      }

      id = R.id.glucometerBindInfo;
      TextView glucometerBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (glucometerBindInfo == null) {
        break missingId;
      }

      id = R.id.headAbnormalCount;
      TextView headAbnormalCount = ViewBindings.findChildViewById(rootView, id);
      if (headAbnormalCount == null) {
        break missingId;
      }

      id = R.id.headAbnormalInfo;
      ConstraintLayout headAbnormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (headAbnormalInfo == null) {
        break missingId;
      }

      id = R.id.headBottomPieChart;
      BottomSlicePieChart headBottomPieChart = ViewBindings.findChildViewById(rootView, id);
      if (headBottomPieChart == null) {
        break missingId;
      }

      id = R.id.headCardDivider;
      View headCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (headCardDivider == null) {
        break missingId;
      }

      id = R.id.headChartCenterButton;
      TextView headChartCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (headChartCenterButton == null) {
        break missingId;
      }

      id = R.id.headEvaluateButton;
      TextView headEvaluateButton = ViewBindings.findChildViewById(rootView, id);
      if (headEvaluateButton == null) {
        break missingId;
      }

      id = R.id.headNormalCount;
      TextView headNormalCount = ViewBindings.findChildViewById(rootView, id);
      if (headNormalCount == null) {
        break missingId;
      }

      id = R.id.headNormalInfo;
      ConstraintLayout headNormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (headNormalInfo == null) {
        break missingId;
      }

      id = R.id.headPieChart;
      PieChart headPieChart = ViewBindings.findChildViewById(rootView, id);
      if (headPieChart == null) {
        break missingId;
      }

      id = R.id.headRagingTimeRange;
      TextView headRagingTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (headRagingTimeRange == null) {
        break missingId;
      }

      // The cast sits midway through the lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after the first thirteen lookups succeed, and any missing id
      // among those thirteen is reported first.
      ConstraintLayout headStatisticsCardLayout = (ConstraintLayout) rootView;

      id = R.id.ragingLayoutSubBg;
      View ragingLayoutSubBg = ViewBindings.findChildViewById(rootView, id);
      if (ragingLayoutSubBg == null) {
        break missingId;
      }

      id = R.id.statisticsLabel1;
      TextView statisticsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLabel1 == null) {
        break missingId;
      }

      id = R.id.statisticsLabel2;
      TextView statisticsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLabel2 == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as
      // headStatisticsCardLayout.
      return new ViewModuleHeadStatisticsCardBinding((ConstraintLayout) rootView, bottomSpace,
          chartButtonLayout, glucometerBindInfo, headAbnormalCount, headAbnormalInfo,
          headBottomPieChart, headCardDivider, headChartCenterButton, headEvaluateButton,
          headNormalCount, headNormalInfo, headPieChart, headRagingTimeRange,
          headStatisticsCardLayout, ragingLayoutSubBg, statisticsLabel1, statisticsLabel2);
    }
    // For example, a missing statisticsLabel2 is reported only after the other fifteen lookups
    // succeed, and the message carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
