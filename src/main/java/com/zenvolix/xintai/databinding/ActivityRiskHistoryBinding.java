/*
 * Binds the views of the activity_risk_history layout. inflate builds the layout and hands its
 * root to bind, which looks up the record list and the refresh layout and wraps them, with the
 * root, in one holder whose fields never change. bind can also be called on a root inflated
 * elsewhere, and it throws if either view is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRiskHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView historyRecordList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityRiskHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView historyRecordList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.historyRecordList = historyRecordList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params without attaching the
    // view; attaching happens below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_risk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.historyRecordList;
      RecyclerView historyRecordList = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is reached only once both lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityRiskHistoryBinding((CoordinatorLayout) rootView, historyRecordList,
          refreshLayout);
    }
    // id keeps the last value set before the break: if the list is present and refreshLayout is
    // absent, the message names refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
