/*
 * Gives typed access to the fragment_health_report layout: a CoordinatorLayout root with a
 * RecyclerView and a TextView, both required. inflate inflates, optionally attaches to the parent
 * and hands the root to bind. bind looks up the list first and the text view second, and builds
 * the binding only when both exist.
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

public final class FragmentHealthReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final TextView reportServeTip;

  private FragmentHealthReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView reportRecyclerView, @NonNull TextView reportServeTip) {
    this.rootView = rootView;
    this.reportRecyclerView = reportRecyclerView;
    this.reportServeTip = reportServeTip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Order decides the error: with both children absent, id still holds report_recycler_view at
      // the break, so only that name reaches the message.
      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      // Overwriting id before each lookup keeps it naming exactly the child that failed when
      // control breaks out.
      id = R.id.report_serve_tip;
      TextView reportServeTip = ViewBindings.findChildViewById(rootView, id);
      if (reportServeTip == null) {
        break missingId;
      }

      // Both children were found, but the root must still be a CoordinatorLayout or this cast
      // throws ClassCastException.
      return new FragmentHealthReportBinding((CoordinatorLayout) rootView, reportRecyclerView,
          reportServeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
