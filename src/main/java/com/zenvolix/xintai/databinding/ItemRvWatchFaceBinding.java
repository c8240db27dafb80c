/*
 * Wraps a list-row layout that is a bare FrameLayout with no child views bound, so the binding
 * exposes only the root. Both inflate overloads inflate the layout detached, optionally add it to
 * parent, and then call bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvWatchFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRvWatchFaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWatchFaceBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so this test is what rejects a null root; without
    // it the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRvWatchFaceBinding((FrameLayout) rootView);
  }
}
