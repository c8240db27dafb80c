/*
 * Turns the layout R.layout.activity_blood_sugar_data_summary_xt, rooted in a LinearLayout, into
 * typed fields. inflate inflates it and calls bind, which checks fifteen required ids in
 * alphabetical order. bind stops at the first missing id with a NullPointerException naming it.
 * Four of those ids mark included layouts, which bind wraps in their own binding classes. That
 * makes appBar, controlLayoutXt, uaCardLayout and ucCardLayout bindings rather than views. getRoot
 * returns the root LinearLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Every field is final and assigned once in the private constructor, so one instance always refers
 * to the views of one inflated tree.
 */
@SuppressWarnings("ALL")
public final class ActivityBloodSugarDataSummaryXtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ViewAppBarBinding, not the ViewCollapseTextRightAppBarBinding used by the other
   * summary binding. Code written against one summary's app bar therefore cannot take the other's.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final FrameLayout articleTitleLayout;

  @NonNull
  public final TextView bsRagingStatisticsLabel;

  /**
   * A nested binding built from the view found under R.id.controlLayoutXt. Controls inside that
   * included layout are reached through this object.
   */
  @NonNull
  public final ViewBloodSugarControlTargetBinding controlLayoutXt;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final TextView moreRecommendDevice;

  @NonNull
  public final FrameLayout recommendDeviceLayout;

  @NonNull
  public final RecyclerView recommendDeviceRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * uaCardLayout and ucCardLayout have separate binding types, each built from its own included
   * root. A layout that omits either include cannot be bound.
   */
  @NonNull
  public final ViewUaSummaryCardBinding uaCardLayout;

  @NonNull
  public final ViewUcSummaryCardBinding ucCardLayout;

  /**
   * Private, so bind is the only source of instances. It stores each argument as given without any
   * null checks of its own.
   */
  private ActivityBloodSugarDataSummaryXtBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull RecyclerView articleRecyclerView,
      @NonNull FrameLayout articleTitleLayout, @NonNull TextView bsRagingStatisticsLabel,
      @NonNull ViewBloodSugarControlTargetBinding controlLayoutXt,
      @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
      @NonNull TextView moreArticle, @NonNull TextView moreEvaluations,
      @NonNull TextView moreRecommendDevice, @NonNull FrameLayout recommendDeviceLayout,
      @NonNull RecyclerView recommendDeviceRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull ViewUaSummaryCardBinding uaCardLayout,
      @NonNull ViewUcSummaryCardBinding ucCardLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.articleTitleLayout = articleTitleLayout;
    this.bsRagingStatisticsLabel = bsRagingStatisticsLabel;
    this.controlLayoutXt = controlLayoutXt;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.moreRecommendDevice = moreRecommendDevice;
    this.recommendDeviceLayout = recommendDeviceLayout;
    this.recommendDeviceRecyclerView = recommendDeviceRecyclerView;
    this.scrollView = scrollView;
    this.uaCardLayout = uaCardLayout;
    this.ucCardLayout = ucCardLayout;
  }

  /**
   * Returns the same LinearLayout each time, typed narrower than the ViewBinding interface so no
   * cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodSugarDataSummaryXtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout's own root, which bind
   * requires. When attachToParent is true, the root is added to parent afterwards, so parent must
   * not be null in that case.
   */
  @NonNull
  public static ActivityBloodSugarDataSummaryXtBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_sugar_data_summary_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarDataSummaryXtBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left at the first lookup that returns null, with id holding that resource. For
    // example, if moreArticle and ucCardLayout are both absent, the break happens at moreArticle.
    // The later lookups, including ucCardLayout, never run, and the message names only
    // moreArticle.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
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

      id = R.id.bsRagingStatisticsLabel;
      TextView bsRagingStatisticsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bsRagingStatisticsLabel == null) {
        break missingId;
      }

      // Each included layout is found as a plain View and null-checked first, so a missing include
      // reports its own id. Only then is it wrapped by its binding class.
      id = R.id.controlLayoutXt;
      View controlLayoutXt = ViewBindings.findChildViewById(rootView, id);
      if (controlLayoutXt == null) {
        break missingId;
      }
      ViewBloodSugarControlTargetBinding binding_controlLayoutXt = ViewBloodSugarControlTargetBinding.bind(controlLayoutXt);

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
      FrameLayout recommendDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeviceLayout == null) {
        break missingId;
      }

      id = R.id.recommendDeviceRecyclerView;
      RecyclerView recommendDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeviceRecyclerView == null) {
        break missingId;
      }

      // Resolved through the com.drake.brv library's resource class rather than the app's R. The
      // layout's NestedScrollView must carry an id named scrollView for this lookup to find it.
      id = com.drake.brv.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.uaCardLayout;
      View uaCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (uaCardLayout == null) {
        break missingId;
      }
      ViewUaSummaryCardBinding binding_uaCardLayout = ViewUaSummaryCardBinding.bind(uaCardLayout);

      id = R.id.ucCardLayout;
      View ucCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucCardLayout == null) {
        break missingId;
      }
      ViewUcSummaryCardBinding binding_ucCardLayout = ViewUcSummaryCardBinding.bind(ucCardLayout);

      // The cast to LinearLayout comes only after all fifteen lookups succeed. A root of another
      // type gets through every check and then fails here with a ClassCastException.
      return new ActivityBloodSugarDataSummaryXtBinding((LinearLayout) rootView, binding_appBar,
          articleRecyclerView, articleTitleLayout, bsRagingStatisticsLabel, binding_controlLayoutXt,
          evaluationList, evaluationTitleLayout, moreArticle, moreEvaluations, moreRecommendDevice,
          recommendDeviceLayout, recommendDeviceRecyclerView, scrollView, binding_uaCardLayout,
          binding_ucCardLayout);
    }
    // Runs only after a break. getResourceName converts the stored numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
