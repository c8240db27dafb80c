/*
 * Holds typed references to the thirteen child views of the activity_sleep_data_summary_xt layout,
 * whose root is a LinearLayout. inflate creates the tree and calls bind. bind finds each child by
 * id in a fixed order, wraps the appBar child in a ViewAppBarBinding and builds the instance
 * through the private constructor. A single missing child stops binding with a
 * NullPointerException naming that child, so any instance a caller holds has every field set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivitySleepDataSummaryXtBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other public fields, this is a nested binding for the included app bar layout, not
   * a view.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final FrameLayout articleTitleLayout;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView isSupportSleepText;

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

  @NonNull
  public final RecyclerView sleepModuleList;

  private ActivitySleepDataSummaryXtBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull RecyclerView articleRecyclerView,
      @NonNull FrameLayout articleTitleLayout, @NonNull RecyclerView evaluationList,
      @NonNull LinearLayout evaluationTitleLayout, @NonNull TextView isSupportSleepText,
      @NonNull TextView moreArticle, @NonNull TextView moreEvaluations,
      @NonNull TextView moreRecommendDevice, @NonNull FrameLayout recommendDeviceLayout,
      @NonNull RecyclerView recommendDeviceRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView sleepModuleList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.articleTitleLayout = articleTitleLayout;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.isSupportSleepText = isSupportSleepText;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.moreRecommendDevice = moreRecommendDevice;
    this.recommendDeviceLayout = recommendDeviceLayout;
    this.recommendDeviceRecyclerView = recommendDeviceRecyclerView;
    this.scrollView = scrollView;
    this.sleepModuleList = sleepModuleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the returned view equal to the
    // layout's own root, which bind needs for its cast. With attachToParent true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_sleep_data_summary_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepDataSummaryXtBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      View appBar;
      id = R.id.appBar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      // Here, too, the check is inverted: a null appBar skips the block and falls to the throw
      // with id still at R.id.appBar.
      if (appBar != null) {
        // The app bar is bound before any other lookup, so its binding is made even when a later
        // child turns out to be missing.
        ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);
        id = R.id.articleRecyclerView;
        // findChildViewById is generic, so a view with this id but another class fails with a
        // ClassCastException at this assignment, not with the missing-view message.
        RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (articleRecyclerView == null) {
          // Lookups run in alphabetical order of id name and stop at the first miss; if both
          // articleTitleLayout and scrollView are absent, only articleTitleLayout is reported.
          break missingId;
        }

        id = R.id.articleTitleLayout;
        FrameLayout articleTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (articleTitleLayout == null) {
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

        id = R.id.isSupportSleepText;
        TextView isSupportSleepText = ViewBindings.findChildViewById(rootView, id);
        if (isSupportSleepText == null) {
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

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.sleepModuleList;
        RecyclerView sleepModuleList = ViewBindings.findChildViewById(rootView, id);
        if (sleepModuleList == null) {
          break missingId;
        }

        // The cast requires the inflated root to be a LinearLayout; any other root type throws a
        // ClassCastException here.
        return new ActivitySleepDataSummaryXtBinding((LinearLayout) rootView, binding_appBar,
            articleRecyclerView, articleTitleLayout, evaluationList, evaluationTitleLayout,
            isSupportSleepText, moreArticle, moreEvaluations, moreRecommendDevice,
            recommendDeviceLayout, recommendDeviceRecyclerView, scrollView, sleepModuleList);
      }
    }
    // id holds the last id tried, which on every path to this line is the one not found. The
    // message carries its package:type/entry name, for example ending in id/moreArticle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
