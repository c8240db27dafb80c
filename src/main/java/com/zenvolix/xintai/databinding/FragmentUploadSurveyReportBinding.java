/*
 * Binds the fragment_upload_survey_report layout, rooted in a CoordinatorLayout, to seven typed
 * child views, four of them RecyclerViews. Inflation and binding are split so that a caller can
 * either inflate fresh through inflate or wrap an existing tree through bind. In both paths bind
 * checks every child before the private constructor runs, so the public fields are never null once
 * an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentUploadSurveyReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RecyclerView hrRecyclerView;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final LinearLayout reportDataLayout;

  @NonNull
  public final RecyclerView simpleInfoRecyclerView;

  @NonNull
  public final RecyclerView sleepRecyclerView;

  @NonNull
  public final TextView titleReportData;

  /**
   * Only bind calls this. It receives the views in the same order as the fields, and that order
   * matters: four parameters share the RecyclerView type, so swapping two would still compile.
   */
  private FragmentUploadSurveyReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView commit, @NonNull RecyclerView hrRecyclerView,
      @NonNull RecyclerView pictureRecyclerView, @NonNull LinearLayout reportDataLayout,
      @NonNull RecyclerView simpleInfoRecyclerView, @NonNull RecyclerView sleepRecyclerView,
      @NonNull TextView titleReportData) {
    this.rootView = rootView;
    this.commit = commit;
    this.hrRecyclerView = hrRecyclerView;
    this.pictureRecyclerView = pictureRecyclerView;
    this.reportDataLayout = reportDataLayout;
    this.simpleInfoRecyclerView = simpleInfoRecyclerView;
    this.sleepRecyclerView = sleepRecyclerView;
    this.titleReportData = titleReportData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadSurveyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadSurveyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the layout is added to parent by the check below, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_upload_survey_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadSurveyReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id tracks the current one. If commit, hrRecyclerView and
      // picture_recycler_view resolve but reportDataLayout does not, bind stops there, skips the
      // remaining three, and reports reportDataLayout.
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.hrRecyclerView;
      RecyclerView hrRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hrRecyclerView == null) {
        break missingId;
      }

      id = R.id.picture_recycler_view;
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportDataLayout;
      LinearLayout reportDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportDataLayout == null) {
        break missingId;
      }

      id = R.id.simpleInfoRecyclerView;
      RecyclerView simpleInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (simpleInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.sleepRecyclerView;
      RecyclerView sleepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_report_data;
      TextView titleReportData = ViewBindings.findChildViewById(rootView, id);
      if (titleReportData == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; otherwise ClassCastException is thrown before
      // any binding exists.
      return new FragmentUploadSurveyReportBinding((CoordinatorLayout) rootView, commit,
          hrRecyclerView, pictureRecyclerView, reportDataLayout, simpleInfoRecyclerView,
          sleepRecyclerView, titleReportData);
    }
    // Reached only through a break, so id names the first view that was not found; the error
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
