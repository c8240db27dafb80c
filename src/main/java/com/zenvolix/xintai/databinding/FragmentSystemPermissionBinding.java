/*
 * Binds the fragment_system_permission layout, whose CoordinatorLayout root holds a
 * NestedScrollView and a RecyclerView. bind takes the RecyclerView id from the app's own R class
 * and the scroll view id from com.drake.brv's R class, then builds the instance. If either id is
 * not found, it throws a NullPointerException that names the id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSystemPermissionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView permissionDescRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSystemPermissionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView permissionDescRecyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.permissionDescRecyclerView = permissionDescRecyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.permissionDescRecyclerView;
      RecyclerView permissionDescRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescRecyclerView == null) {
        break missingId;
      }

      // Unlike the other lookup, this id is read from com.drake.brv.R; findChildViewById only
      // compares the integer with the ids in the tree, so the layout's scroll view must carry that
      // same value.
      id = com.drake.brv.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; if it is not, this cast throws ClassCastException
      // even though both children were found.
      return new FragmentSystemPermissionBinding((CoordinatorLayout) rootView,
          permissionDescRecyclerView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
