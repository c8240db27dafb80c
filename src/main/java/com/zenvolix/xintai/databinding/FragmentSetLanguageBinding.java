/*
 * Wraps the fragment_set_language layout, a CoordinatorLayout root that holds one required
 * RecyclerView. Both inflate overloads lead into bind, which returns the binding or throws an
 * exception naming the missing id.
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

public final class FragmentSetLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView functionRecyclerView;

  private FragmentSetLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView functionRecyclerView) {
    this.rootView = rootView;
    this.functionRecyclerView = functionRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; a parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.function_recycler_view;
      // Searches below the root; a null result breaks to the error path with id still set.
      RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionRecyclerView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CoordinatorLayout.
      return new FragmentSetLanguageBinding((CoordinatorLayout) rootView, functionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
