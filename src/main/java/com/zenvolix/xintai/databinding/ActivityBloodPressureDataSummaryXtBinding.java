/*
 * Holds typed references to the views of the layout activity_blood_pressure_data_summary_xt, so
 * callers reach them as fields instead of searching by id. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up each required child by id in a fixed order and wraps
 * the two included sub-layouts in their own binding objects. It then hands everything to the
 * private constructor, which is the only way an instance is made. So every public field is
 * non-null once an instance exists, and a missing view throws instead.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.BloodPressureHistogram;

/**
 * Implements ViewBinding so that code working with any binding can get the root view through
 * getRoot.
 */
public final class ActivityBloodPressureDataSummaryXtBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts it to LinearLayout, so a
   * root of another type fails with ClassCastException only after every child lookup has
   * succeeded.
   */
  private final LinearLayout rootView;

  /**
   * Binding of the included app bar layout, made by passing the found view to
   * ViewAppBarBinding.bind rather than keeping the raw View.
   */
  public final ViewAppBarBinding appBar;

  public final RecyclerView articleRecyclerView;

  public final FrameLayout articleTitleLayout;

  /**
   * Binding object for the included goal sub-layout, built the same way as appBar from the view
   * found under its id.
   */
  public final ViewBloodPressureControllingGoalXtBinding bpControlGoalLayout;

  public final TextView bpRagingStatisticsLabel;

  public final ConstraintLayout bpSubModuleCard;

  /**
   * Lookups are typed by assignment, so the view under this id must be a BloodPressureHistogram or
   * bind fails with ClassCastException; the same holds for every field.
   */
  public final BloodPressureHistogram bpSubModuleChart;

  public final ImageView bpSubModuleIcon;

  public final TextView bpSubModuleName;

  public final TextView bpSubModuleTime;

  public final TextView bpSubModuleUnit;

  public final TextView bpSubModuleValueStr;

  public final RecyclerView evaluationList;

  public final LinearLayout evaluationTitleLayout;

  public final TextView moreArticle;

  public final TextView moreEvaluations;

  public final TextView moreRecommendDevice;

  public final LinearLayout recommendDeviceLayout;

  public final RecyclerView recommendDeviceRecyclerView;

  public final NestedScrollView scrollView;

  private ActivityBloodPressureDataSummaryXtBinding(LinearLayout rootView, ViewAppBarBinding appBar,
      RecyclerView articleRecyclerView, FrameLayout articleTitleLayout,
      ViewBloodPressureControllingGoalXtBinding bpControlGoalLayout,
      TextView bpRagingStatisticsLabel, ConstraintLayout bpSubModuleCard,
      BloodPressureHistogram bpSubModuleChart, ImageView bpSubModuleIcon, TextView bpSubModuleName,
      TextView bpSubModuleTime, TextView bpSubModuleUnit, TextView bpSubModuleValueStr,
      RecyclerView evaluationList, LinearLayout evaluationTitleLayout, TextView moreArticle,
      TextView moreEvaluations, TextView moreRecommendDevice, LinearLayout recommendDeviceLayout,
      RecyclerView recommendDeviceRecyclerView, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.articleTitleLayout = articleTitleLayout;
    this.bpControlGoalLayout = bpControlGoalLayout;
    this.bpRagingStatisticsLabel = bpRagingStatisticsLabel;
    this.bpSubModuleCard = bpSubModuleCard;
    this.bpSubModuleChart = bpSubModuleChart;
    this.bpSubModuleIcon = bpSubModuleIcon;
    this.bpSubModuleName = bpSubModuleName;
    this.bpSubModuleTime = bpSubModuleTime;
    this.bpSubModuleUnit = bpSubModuleUnit;
    this.bpSubModuleValueStr = bpSubModuleValueStr;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.moreRecommendDevice = moreRecommendDevice;
    this.recommendDeviceLayout = recommendDeviceLayout;
    this.recommendDeviceRecyclerView = recommendDeviceRecyclerView;
    this.scrollView = scrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static ActivityBloodPressureDataSummaryXtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBloodPressureDataSummaryXtBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, then adds the root
    // itself, so bind always receives the layout root rather than the parent that inflate returns
    // when it attaches; passing parent still lets the root get layout params from it.
    View root = inflater.inflate(R.layout.activity_blood_pressure_data_summary_xt, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent view, so if both moreArticle and
   * scrollView are missing, the exception names moreArticle.
   */
  public static ActivityBloodPressureDataSummaryXtBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and lands on the throw below; falling off its
    // end has the same effect.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      // Unlike the others, the app bar check encloses all later lookups; if it is null, control
      // falls out of the block with id still equal to the app bar id.
      if (appBar != null) {
        ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);
        id = R.id.articleRecyclerView;
        RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (articleRecyclerView == null) {
          break missingId;
        }

        id = R.id.articleTitleLayout;
        FrameLayout articleTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (articleTitleLayout == null) {
          break missingId;
        }

        id = R.id.bpControlGoalLayout;
        View bpControlGoalLayout = ViewBindings.findChildViewById(rootView, id);
        if (bpControlGoalLayout == null) {
          break missingId;
        }
        ViewBloodPressureControllingGoalXtBinding binding_bpControlGoalLayout = ViewBloodPressureControllingGoalXtBinding.bind(bpControlGoalLayout);

        id = R.id.bpRagingStatisticsLabel;
        TextView bpRagingStatisticsLabel = ViewBindings.findChildViewById(rootView, id);
        if (bpRagingStatisticsLabel == null) {
          break missingId;
        }

        id = R.id.bpSubModuleCard;
        ConstraintLayout bpSubModuleCard = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleCard == null) {
          break missingId;
        }

        id = R.id.bpSubModuleChart;
        BloodPressureHistogram bpSubModuleChart = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleChart == null) {
          break missingId;
        }

        id = R.id.bpSubModuleIcon;
        ImageView bpSubModuleIcon = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleIcon == null) {
          break missingId;
        }

        id = R.id.bpSubModuleName;
        TextView bpSubModuleName = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleName == null) {
          break missingId;
        }

        id = R.id.bpSubModuleTime;
        TextView bpSubModuleTime = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleTime == null) {
          break missingId;
        }

        id = R.id.bpSubModuleUnit;
        TextView bpSubModuleUnit = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleUnit == null) {
          break missingId;
        }

        id = R.id.bpSubModuleValueStr;
        TextView bpSubModuleValueStr = ViewBindings.findChildViewById(rootView, id);
        if (bpSubModuleValueStr == null) {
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

        id = R.id.moreArticle;
        TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
        if (moreArticle == null) {
          break missingId;
        }

        id = R.id.moreEvaluations;
        TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
        if (moreEvaluations == null) {
          break missingId;
        }

        id = R.id.moreRecommendDevice;
        TextView moreRecommendDevice = ViewBindings.findChildViewById(rootView, id);
        if (moreRecommendDevice == null) {
          break missingId;
        }

        id = R.id.recommendDeviceLayout;
        LinearLayout recommendDeviceLayout = ViewBindings.findChildViewById(rootView, id);
        if (recommendDeviceLayout == null) {
          break missingId;
        }

        id = R.id.recommendDeviceRecyclerView;
        RecyclerView recommendDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recommendDeviceRecyclerView == null) {
          break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        // Reached only when all lookups found their views; the root is cast to LinearLayout here.
        return new ActivityBloodPressureDataSummaryXtBinding((LinearLayout) rootView,
            binding_appBar, articleRecyclerView, articleTitleLayout, binding_bpControlGoalLayout,
            bpRagingStatisticsLabel, bpSubModuleCard, bpSubModuleChart, bpSubModuleIcon,
            bpSubModuleName, bpSubModuleTime, bpSubModuleUnit, bpSubModuleValueStr, evaluationList,
            evaluationTitleLayout, moreArticle, moreEvaluations, moreRecommendDevice,
            recommendDeviceLayout, recommendDeviceRecyclerView, scrollView);
      }
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // says which view is absent rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
