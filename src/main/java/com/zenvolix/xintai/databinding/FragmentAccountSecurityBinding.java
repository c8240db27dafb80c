/*
 * Binds the fragment_account_security layout, whose root is a CoordinatorLayout, exposing a
 * RecyclerView and a log-out TextView. inflate builds the tree and passes its root to bind. bind
 * finds both children by id and creates the binding only if each one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class FragmentAccountSecurityBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so callers of getRoot need no cast. Because bind casts its argument
   * to this type, any other root fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView functionRecyclerView;

  @NonNull
  public final TextView logOut;

  private FragmentAccountSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView functionRecyclerView, @NonNull TextView logOut) {
    this.rootView = rootView;
    this.functionRecyclerView = functionRecyclerView;
    this.logOut = logOut;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind gets the layout root. parent only supplies
    // LayoutParams here; the root is attached below only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // If functionRecyclerView is absent, the block exits before log_out is looked up, so only one
    // missing id is reported at a time.
    missingId: {
      id = R.id.functionRecyclerView;
      RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionRecyclerView == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      return new FragmentAccountSecurityBinding((CoordinatorLayout) rootView, functionRecyclerView,
          logOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
