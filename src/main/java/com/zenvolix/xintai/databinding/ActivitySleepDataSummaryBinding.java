/*
 * Holds typed references to the views of the activity_sleep_data_summary layout, whose root is a
 * CoordinatorLayout. Either inflate overload creates the view tree and hands its root to bind.
 * bind looks up each child by id, wraps the appBar child in a ViewCollapseAppBarBinding and passes
 * everything to the private constructor. Because the constructor is private, an instance exists
 * only once every child has been found, so callers can use the public fields without null checks.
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

public final class ActivitySleepDataSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included app bar rather than a plain view, built from the view found
   * under R.id.appBar.
   */
  @NonNull
  public final ViewCollapseAppBarBinding appBar;

  @NonNull
  public final RecyclerView dynamicBoxList;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView isSupportSleepText;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView sleepModuleList;

  private ActivitySleepDataSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewCollapseAppBarBinding appBar, @NonNull RecyclerView dynamicBoxList,
      @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
      @NonNull TextView isSupportSleepText, @NonNull TextView moreEvaluations,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView sleepModuleList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dynamicBoxList = dynamicBoxList;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.isSupportSleepText = isSupportSleepText;
    this.moreEvaluations = moreEvaluations;
    this.scrollView = scrollView;
    this.sleepModuleList = sleepModuleList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is held back and done by addView below; attachToParent true with a null parent makes that
    // addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sleep_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepDataSummaryBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      View appBar;
      id = R.id.appBar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      // The check is inverted here: a missing appBar skips the whole block and falls to the throw
      // with id still at R.id.appBar.
      if (appBar != null) {
        ViewCollapseAppBarBinding binding_appBar = ViewCollapseAppBarBinding.bind(appBar);
        id = R.id.dynamicBoxList;
        RecyclerView dynamicBoxList = ViewBindings.findChildViewById(rootView, id);
        if (dynamicBoxList == null) {
          // Each break leaves the labelled block with id still naming the view that was not found,
          // and the lookups after it are never attempted.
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

        id = R.id.sleepModuleList;
        RecyclerView sleepModuleList = ViewBindings.findChildViewById(rootView, id);
        if (sleepModuleList == null) {
          break missingId;
        }

        // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
        // here with a ClassCastException.
        return new ActivitySleepDataSummaryBinding((CoordinatorLayout) rootView, binding_appBar,
            dynamicBoxList, evaluationList, evaluationTitleLayout, isSupportSleepText,
            moreEvaluations, scrollView, sleepModuleList);
      }
    }
    // Reached only through a break or a null appBar. getResourceName turns the int id into a
    // package:type/entry name, so a missing sleepModuleList gives a message ending in
    // id/sleepModuleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
