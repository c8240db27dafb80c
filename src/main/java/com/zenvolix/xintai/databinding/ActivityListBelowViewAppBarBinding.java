/*
 * Binds the activity_list_below_view_app_bar layout, whose LinearLayout root holds a
 * SmartRefreshLayout and a RecyclerView. bind checks both ids in order and either returns an
 * instance whose fields are set, or throws NullPointerException naming the first id it could not
 * find. The two inflate overloads create the tree and feed its root to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityListBelowViewAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView valueHistoryRecyclerView;

  /**
   * Private: only bind builds instances, after both lookups have returned views.
   */
  private ActivityListBelowViewAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView valueHistoryRecyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.valueHistoryRecyclerView = valueHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBelowViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBelowViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.activity_list_below_view_app_bar, parent, false);
    // parent must not be null here, because addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBelowViewAppBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // refreshLayout is checked before valueHistoryRecyclerView, so if both are missing the error
    // names refreshLayout.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.valueHistoryRecyclerView;
      RecyclerView valueHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (valueHistoryRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityListBelowViewAppBarBinding((LinearLayout) rootView, refreshLayout,
          valueHistoryRecyclerView);
    }
    // The message carries the full resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
