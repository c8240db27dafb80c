/*
 * Binds the activity_blood_pressure_data_summary layout, whose top view is a CoordinatorLayout, to
 * typed final fields. Either inflate overload ends in bind, which looks up each required child
 * under the root and wraps the two included layouts in their own binding classes. If any view is
 * absent, bind throws with the resource name of the first one it misses.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityBloodPressureDataSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * appBar and bpControlGoalLayout hold nested bindings for included layouts, not views; bind
   * builds each one from the view found under the matching id.
   */
  @NonNull
  public final ViewCollapseTextRightAppBarBinding appBar;

  @NonNull
  public final ViewBloodPressureControllingGoalBinding bpControlGoalLayout;

  @NonNull
  public final TextView bpControlGoalTitle;

  @NonNull
  public final RecyclerView bpModuleList;

  @NonNull
  public final RecyclerView dynamicBoxList;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Reachable only from bind, after every reference has been found non-null; the constructor only
   * stores them.
   */
  private ActivityBloodPressureDataSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewCollapseTextRightAppBarBinding appBar,
      @NonNull ViewBloodPressureControllingGoalBinding bpControlGoalLayout,
      @NonNull TextView bpControlGoalTitle, @NonNull RecyclerView bpModuleList,
      @NonNull RecyclerView dynamicBoxList, @NonNull RecyclerView evaluationList,
      @NonNull LinearLayout evaluationTitleLayout, @NonNull TextView moreEvaluations,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bpControlGoalLayout = bpControlGoalLayout;
    this.bpControlGoalTitle = bpControlGoalTitle;
    this.bpModuleList = bpModuleList;
    this.dynamicBoxList = dynamicBoxList;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.moreEvaluations = moreEvaluations;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the return value is the layout's own root rather than
    // parent. Attaching happens by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blood_pressure_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run alphabetically by field name starting with appBar, so when appBar and any later
    // view are both missing, only appBar is reported. Breaking out of this block is the only way
    // to reach the throw below.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found and before the later lookups. Any
      // exception it raises therefore takes precedence over a missing view further down the list.
      ViewCollapseTextRightAppBarBinding binding_appBar = ViewCollapseTextRightAppBarBinding.bind(appBar);

      id = R.id.bpControlGoalLayout;
      View bpControlGoalLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpControlGoalLayout == null) {
        break missingId;
      }
      ViewBloodPressureControllingGoalBinding binding_bpControlGoalLayout = ViewBloodPressureControllingGoalBinding.bind(bpControlGoalLayout);

      id = R.id.bpControlGoalTitle;
      TextView bpControlGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (bpControlGoalTitle == null) {
        break missingId;
      }

      id = R.id.bpModuleList;
      RecyclerView bpModuleList = ViewBindings.findChildViewById(rootView, id);
      if (bpModuleList == null) {
        break missingId;
      }

      id = R.id.dynamicBoxList;
      RecyclerView dynamicBoxList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBoxList == null) {
        break missingId;
      }

      id = R.id.evaluationList;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      id = R.id.evaluationTitleLayout;
      LinearLayout evaluationTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitleLayout == null) {
        break missingId;
      }

      id = R.id.moreEvaluations;
      TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluations == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after every lookup has passed, so a root
      // of another type throws ClassCastException at this point.
      return new ActivityBloodPressureDataSummaryBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_bpControlGoalLayout, bpControlGoalTitle, bpModuleList, dynamicBoxList,
          evaluationList, evaluationTitleLayout, moreEvaluations, scrollView);
    }
    // The id recorded by the failed lookup is resolved to its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
