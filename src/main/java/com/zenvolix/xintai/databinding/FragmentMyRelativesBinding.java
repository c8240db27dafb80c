/*
 * Holds typed references into the fragment_my_relatives layout: a CoordinatorLayout root with an
 * associate_relative text view, a SmartRefreshLayout and a RecyclerView of relatives. inflate
 * creates the tree and passes its root to bind. bind resolves the three children in the order
 * associate_relative, refreshLayout, relative_list, and builds the binding only once all three are
 * found.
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

public final class FragmentMyRelativesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView associateRelative;

  /**
   * R.id.refreshLayout is one int shared by every layout that uses this id name; lookups stay
   * separate because each one searches only its own root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView relativeList;

  private FragmentMyRelativesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView associateRelative, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView relativeList) {
    this.rootView = rootView;
    this.associateRelative = associateRelative;
    this.refreshLayout = refreshLayout;
    this.relativeList = relativeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRelativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRelativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my_relatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRelativesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.associate_relative;
      TextView associateRelative = ViewBindings.findChildViewById(rootView, id);
      if (associateRelative == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If refreshLayout was found but relative_list was not, id now holds relative_list, so the
      // exception names that id and never refreshLayout.
      id = R.id.relative_list;
      RecyclerView relativeList = ViewBindings.findChildViewById(rootView, id);
      if (relativeList == null) {
        break missingId;
      }

      return new FragmentMyRelativesBinding((CoordinatorLayout) rootView, associateRelative,
          refreshLayout, relativeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
