/*
 * Inflates a layout and gathers five of its child views into typed fields. Both inflate overloads
 * end in bind, which looks up each id in a fixed order and calls the private constructor only once
 * all five are found. A missing view raises a NullPointerException naming its id, so callers get a
 * fully filled object or an exception, never a partial one.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentReportInterpretResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView interpretFlagTip;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportRemark;

  @NonNull
  public final RecyclerView reportResultRecyclerView;

  private FragmentReportInterpretResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView interpretFlagTip, @NonNull RecyclerView pictureRecyclerView,
      @NonNull TextView reportDate, @NonNull TextView reportRemark,
      @NonNull RecyclerView reportResultRecyclerView) {
    this.rootView = rootView;
    this.interpretFlagTip = interpretFlagTip;
    this.pictureRecyclerView = pictureRecyclerView;
    this.reportDate = reportDate;
    this.reportRemark = reportRemark;
    this.reportResultRecyclerView = reportResultRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportInterpretResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportInterpretResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent rather than the
    // new root, and bind would then search the wrong view. The parent still supplies layout
    // parameters. Passing attachToParent as true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_report_interpret_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportInterpretResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first miss breaks out, so only that id is reported: if reportDate and report_remark are
    // both absent, the message names reportDate.
    missingId: {
      id = R.id.interpret_flag_tip;
      TextView interpretFlagTip = ViewBindings.findChildViewById(rootView, id);
      if (interpretFlagTip == null) {
        break missingId;
      }

      id = R.id.pictureRecyclerView;
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportDate;
      TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.report_remark;
      TextView reportRemark = ViewBindings.findChildViewById(rootView, id);
      if (reportRemark == null) {
        break missingId;
      }

      id = R.id.report_result_recycler_view;
      RecyclerView reportResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportResultRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentReportInterpretResultBinding((CoordinatorLayout) rootView,
          interpretFlagTip, pictureRecyclerView, reportDate, reportRemark,
          reportResultRecyclerView);
    }
    // id still holds the lookup that failed; getResourceName gives its package-qualified name,
    // such as one ending in ":id/reportDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
