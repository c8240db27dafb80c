/*
 * Binds a layout whose root is a CoordinatorLayout and exposes no child views, so binding only
 * wraps the root. Both inflate overloads inflate the layout and pass its root to bind, which
 * checks it for null and casts it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class FragmentDataShareDescBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentDataShareDescBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataShareDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataShareDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_share_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataShareDescBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation, because there are no child lookups that
    // would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CoordinatorLayout or this cast throws ClassCastException.
    return new FragmentDataShareDescBinding((CoordinatorLayout) rootView);
  }
}
