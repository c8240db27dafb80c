package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Class for easier access to layout view and its views
 */
@SuppressWarnings("unused")
public final class ActivityHeartPpgDataBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(); bind() casts the passed view to
   * LinearLayout, so the layout's top element must stay a LinearLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  @NonNull
  public final PieChart chartDaily;

  /**
   * This is a nested binding built from the included view, not the view itself; reach its children
   * through this object.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  @NonNull
  public final PieChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final PieChart chartWeekly;

  @NonNull
  public final PieChart chartYearly;

  @NonNull
  public final TextView isSupportPpgText;

  @NonNull
  public final TextView monitorTitle;

  @NonNull
  public final RecyclerView ppgDataList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityHeartPpgDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chartAndDataLayout, @NonNull PieChart chartDaily,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull PieChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull PieChart chartWeekly,
      @NonNull PieChart chartYearly, @NonNull TextView isSupportPpgText,
      @NonNull TextView monitorTitle, @NonNull RecyclerView ppgDataList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout statisticLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartDaily = chartDaily;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.isSupportPpgText = isSupportPpgText;
    this.monitorTitle = monitorTitle;
    this.ppgDataList = ppgDataList;
    this.refreshLayout = refreshLayout;
    this.statisticLayout = statisticLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartPpgDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params from the root tag are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartPpgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when a parent is given, so the parent still
    // supplies layout params. The view is then added by hand below, which keeps bind() receiving
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_heart_ppg_data, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartPpgDataBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that when the labelled block is left early it
    // names the first view that was missing.
    int id;
    // Each lookup runs in a fixed order, and the first null breaks out of this block. Every view
    // listed here is required, and only one missing ID is ever reported.
    missingId: {
      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      PieChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // Nested binding is created only after the include root is found. The nested bind() runs its
      // own checks and can throw for a missing child of the included layout.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      PieChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      PieChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      PieChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.isSupportPpgText;
      TextView isSupportPpgText = ViewBindings.findChildViewById(rootView, id);
      if (isSupportPpgText == null) {
        break missingId;
      }

      id = R.id.monitorTitle;
      TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitorTitle == null) {
        break missingId;
      }

      id = R.id.ppgDataList;
      RecyclerView ppgDataList = ViewBindings.findChildViewById(rootView, id);
      if (ppgDataList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires the root passed in to be a
      // LinearLayout.
      return new ActivityHeartPpgDataBinding((LinearLayout) rootView, chartAndDataLayout, chartDaily,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          isSupportPpgText, monitorTitle, ppgDataList, refreshLayout, statisticLayout, tabLayout);
    }
    // Turns the numeric ID into its resource name so the message is readable. This runs only after
    // a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
