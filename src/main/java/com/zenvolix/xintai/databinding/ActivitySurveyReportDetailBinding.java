/*
 * Wraps the inflated survey report detail layout so that its five required child views are reached
 * through typed final fields. inflate passes the root to bind. bind looks each view up by ID and
 * either returns a complete binding or throws, naming the first view it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivitySurveyReportDetailBinding implements ViewBinding {
  /**
   * Private root, typed as the CoordinatorLayout that bind casts the given view to; it is exposed
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout diagnosisLayout;

  @NonNull
  public final LinearLayout expertSuggestionLayout;

  @NonNull
  public final FrameLayout reportDetailFragmentContainer;

  @NonNull
  public final RecyclerView reportPicRecyclerView;

  @NonNull
  public final TextView reportTime;

  /**
   * Private so that instances are created only by bind after all five lookups succeed; each
   * argument is stored in the field of the same name.
   */
  private ActivitySurveyReportDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout diagnosisLayout, @NonNull LinearLayout expertSuggestionLayout,
      @NonNull FrameLayout reportDetailFragmentContainer,
      @NonNull RecyclerView reportPicRecyclerView, @NonNull TextView reportTime) {
    this.rootView = rootView;
    this.diagnosisLayout = diagnosisLayout;
    this.expertSuggestionLayout = expertSuggestionLayout;
    this.reportDetailFragmentContainer = reportDetailFragmentContainer;
    this.reportPicRecyclerView = reportPicRecyclerView;
    this.reportTime = reportTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with parent, so the root's layout params can come from
    // parent. parent must be non-null when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_survey_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the ID being tried so that a break leaves the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.diagnosisLayout;
      LinearLayout diagnosisLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisLayout == null) {
        break missingId;
      }

      id = R.id.expertSuggestionLayout;
      LinearLayout expertSuggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertSuggestionLayout == null) {
        break missingId;
      }

      id = R.id.reportDetailFragmentContainer;
      FrameLayout reportDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.reportPicRecyclerView;
      RecyclerView reportPicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportPicRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a CoordinatorLayout throws
      // ClassCastException on this cast.
      return new ActivitySurveyReportDetailBinding((CoordinatorLayout) rootView, diagnosisLayout,
          expertSuggestionLayout, reportDetailFragmentContainer, reportPicRecyclerView, reportTime);
    }
    // Resolves the leftover ID to its resource name and throws a NullPointerException naming only
    // the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
