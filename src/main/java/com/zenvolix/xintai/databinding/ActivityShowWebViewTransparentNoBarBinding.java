/*
 * Binds the activity_show_web_view_transparent_no_bar layout, whose FrameLayout root is itself the
 * fragment container, so bind does no child lookups.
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

public final class ActivityShowWebViewTransparentNoBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as the root, so getRoot() and fragmentContainer return the same
   * view.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityShowWebViewTransparentNoBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWebViewTransparentNoBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWebViewTransparentNoBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload pattern, attaching is done by addView below rather than by the
    // inflater.
    View root = inflater.inflate(R.layout.activity_show_web_view_transparent_no_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowWebViewTransparentNoBarBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass both casts and be stored, since casting null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the container; if the layout's root is not a FrameLayout, this cast
    // throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityShowWebViewTransparentNoBarBinding((FrameLayout) rootView,
        fragmentContainer);
  }
}
