/*
 * Binds the activity_health_library layout, whose root is a CoordinatorLayout, exposing its
 * RecyclerView and SmartRefreshLayout as public fields. bind looks up libraryList and then
 * refreshLayout and builds the binding only when both are found, otherwise throwing a
 * NullPointerException that names the first missing id.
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

public final class ActivityHealthLibraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView libraryList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityHealthLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView libraryList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.libraryList = libraryList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, matching the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned rather than parent; addView below
    // attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthLibraryBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it for the error below.
    int id;
    missingId: {
      id = R.id.libraryList;
      RecyclerView libraryList = ViewBindings.findChildViewById(rootView, id);
      if (libraryList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityHealthLibraryBinding((CoordinatorLayout) rootView, libraryList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
