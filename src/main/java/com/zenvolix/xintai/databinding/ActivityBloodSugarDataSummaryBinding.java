/*
 * Turns the summary screen's layout, whose root is a CoordinatorLayout, into typed fields. inflate
 * inflates R.layout.activity_blood_sugar_data_summary and passes the root to bind. bind checks six
 * required ids in order and wraps the included app bar in its own binding class. If any id is
 * absent, bind throws a NullPointerException naming the first one. The found views go to the
 * private constructor, and getRoot returns the root.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

@SuppressWarnings("ALL")
public final class ActivityBloodSugarDataSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included app bar, so its inner views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final ViewCollapseTextRightAppBarBinding appBar;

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

  private ActivityBloodSugarDataSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewCollapseTextRightAppBarBinding appBar,
      @NonNull RecyclerView dynamicBoxList, @NonNull RecyclerView evaluationList,
      @NonNull LinearLayout evaluationTitleLayout, @NonNull TextView moreEvaluations,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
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
  public static ActivityBloodSugarDataSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
   * parent only when asked. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityBloodSugarDataSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_sugar_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run appBar, dynamicBoxList, evaluationList, evaluationTitleLayout, moreEvaluations,
    // then scrollView. If both evaluationList and scrollView are absent, id stops at
    // R.id.evaluationList and only that name reaches the message.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewCollapseTextRightAppBarBinding binding_appBar = ViewCollapseTextRightAppBarBinding.bind(appBar);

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

      // This id is resolved through the com.drake.brv library's resource class instead of the
      // app's own R. The lookup therefore depends on the layout's NestedScrollView carrying an id
      // named scrollView.
      id = com.drake.brv.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every lookup passes, so a root of another
      // type fails here with a ClassCastException instead of a missing-view error.
      return new ActivityBloodSugarDataSummaryBinding((CoordinatorLayout) rootView,
          binding_appBar, dynamicBoxList, evaluationList, evaluationTitleLayout, moreEvaluations,
          scrollView);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
