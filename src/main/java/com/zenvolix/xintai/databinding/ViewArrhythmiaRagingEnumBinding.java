/*
 * Wraps the view_arrhythmia_raging_enum layout, whose root is a FlexboxLayout from the Google
 * flexbox library and which exposes no child fields, so bind does nothing beyond a null check and
 * a cast.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewArrhythmiaRagingEnumBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private ViewArrhythmiaRagingEnumBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrhythmiaRagingEnumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrhythmiaRagingEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the FlexboxLayout and not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_arrhythmia_raging_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrhythmiaRagingEnumBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id-based error path; a null root gets this plain
    // NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FlexboxLayout throws ClassCastException here.
    return new ViewArrhythmiaRagingEnumBinding((FlexboxLayout) rootView);
  }
}
