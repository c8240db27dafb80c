/*
 * Wraps the fragment_s_series_watch_face layout, whose CoordinatorLayout root holds a single
 * required RecyclerView. inflate builds the tree and hands it to bind, which finds the list and
 * either returns the binding or throws an exception naming the missing id.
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

public final class FragmentSSeriesWatchFaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView watchFaceList;

  private FragmentSSeriesWatchFaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView watchFaceList) {
    this.rootView = rootView;
    this.watchFaceList = watchFaceList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent; a
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_s_series_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesWatchFaceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.watchFaceList;
      // Looked up below the root; if it is absent, the block is left with id still set to
      // R.id.watchFaceList.
      RecyclerView watchFaceList = ViewBindings.findChildViewById(rootView, id);
      if (watchFaceList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FragmentSSeriesWatchFaceBinding((CoordinatorLayout) rootView, watchFaceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
