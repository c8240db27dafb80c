/*
 * Binds the fragment_upload_report layout, rooted in a CoordinatorLayout, to eight typed child
 * views. The inflate overloads create the view tree and pass its root to bind, which fetches each
 * child by id in a fixed order. The private constructor runs only after all eight are found, so a
 * binding never holds a null view. Callers take getRoot() as the screen's view and read the public
 * fields in place of repeated findViewById calls.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentUploadReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final FrameLayout reportDateLayout;

  @NonNull
  public final TextView reportDateTitle;

  @NonNull
  public final EditText reportRemark;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final FrameLayout reportTimeLayout;

  /**
   * Private so that instances come only from bind, which passes every view after its null check.
   */
  private FragmentUploadReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView commit, @NonNull RecyclerView pictureRecyclerView,
      @NonNull TextView reportDate, @NonNull FrameLayout reportDateLayout,
      @NonNull TextView reportDateTitle, @NonNull EditText reportRemark,
      @NonNull TextView reportTime, @NonNull FrameLayout reportTimeLayout) {
    this.rootView = rootView;
    this.commit = commit;
    this.pictureRecyclerView = pictureRecyclerView;
    this.reportDate = reportDate;
    this.reportDateLayout = reportDateLayout;
    this.reportDateTitle = reportDateTitle;
    this.reportRemark = reportRemark;
    this.reportTime = reportTime;
    this.reportTimeLayout = reportTimeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout parameters, since attach is false; the
    // explicit addView below then attaches on request, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id that
      // failed. For example, if commit and picture_recycler_view are found but report_date is not,
      // the loop leaves with id equal to R.id.report_date and the message names that resource.
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.picture_recycler_view;
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.report_date;
      TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.report_date_layout;
      FrameLayout reportDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportDateLayout == null) {
        break missingId;
      }

      id = R.id.report_date_title;
      TextView reportDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportDateTitle == null) {
        break missingId;
      }

      id = R.id.report_remark;
      EditText reportRemark = ViewBindings.findChildViewById(rootView, id);
      if (reportRemark == null) {
        break missingId;
      }

      id = R.id.report_time;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.report_time_layout;
      FrameLayout reportTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportTimeLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a different root type fails
      // here with ClassCastException.
      return new FragmentUploadReportBinding((CoordinatorLayout) rootView, commit,
          pictureRecyclerView, reportDate, reportDateLayout, reportDateTitle, reportRemark,
          reportTime, reportTimeLayout);
    }
    // getResourceName expands the failing id into its full package:type/entry name, which is
    // joined to the fixed prefix. The method throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
