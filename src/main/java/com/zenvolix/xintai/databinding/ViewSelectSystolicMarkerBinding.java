/*
 * Wraps a layout whose root is one FloatingActionButton: inflate builds the view and passes it to
 * bind, which checks and casts it, and getRoot returns that same button.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSelectSystolicMarkerBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private ViewSelectSystolicMarkerBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectSystolicMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectSystolicMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_systolic_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectSystolicMarkerBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException named rootView. A root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSelectSystolicMarkerBinding((FloatingActionButton) rootView);
  }
}
