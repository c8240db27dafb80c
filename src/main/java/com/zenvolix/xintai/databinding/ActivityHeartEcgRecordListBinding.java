/*
 * Binds the activity_heart_ecg_record_list layout, whose root is a CoordinatorLayout, to typed
 * fields for its three required child views. inflate creates the view tree and hands the root to
 * bind, which finds each child by id in a fixed order and builds the binding. If any child is
 * absent, bind throws instead of returning a partly filled binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHeartEcgRecordListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ecgAnalyzeServiceTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityHeartEcgRecordListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView ecgAnalyzeServiceTip, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ecgAnalyzeServiceTip = ecgAnalyzeServiceTip;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartEcgRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartEcgRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view, so bind gets
    // the CoordinatorLayout even when a parent is given.
    View root = inflater.inflate(R.layout.activity_heart_ecg_record_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartEcgRecordListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the lookup that failed; for example, a layout without refreshLayout
    // reaches the throw with id equal to R.id.refreshLayout after the first two lookups succeeded.
    missingId: {
      id = R.id.ecgAnalyzeServiceTip;
      TextView ecgAnalyzeServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (ecgAnalyzeServiceTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; a different root type throws
      // ClassCastException here even when all three children were found.
      return new ActivityHeartEcgRecordListBinding((CoordinatorLayout) rootView,
          ecgAnalyzeServiceTip, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
