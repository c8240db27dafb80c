/*
 * Wraps a layout whose root is a ConstraintLayout, and exposes only that root. Because the root
 * has no bound children, bind does no id lookups and cannot fail over a missing view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class FragmentTwSeriesVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTwSeriesVideoCallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwSeriesVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attachToParent decides alone
    // whether addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_tw_series_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesVideoCallBinding bind(@NonNull View rootView) {
    // With no child lookups to report, this null check is the only explicit failure in bind, and
    // its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new FragmentTwSeriesVideoCallBinding((ConstraintLayout) rootView);
  }
}
