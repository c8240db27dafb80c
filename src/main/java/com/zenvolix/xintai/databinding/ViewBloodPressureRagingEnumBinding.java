/*
 * Gives typed access to the FlexboxLayout inflated from view_blood_pressure_raging_enum. The
 * layout exposes no child views by ID, so bind only rejects null and casts the root. Each inflate
 * overload builds the view and ends in bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewBloodPressureRagingEnumBinding implements ViewBinding {
  private final FlexboxLayout rootView;

  private ViewBloodPressureRagingEnumBinding(FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FlexboxLayout getRoot() {
    return rootView;
  }

  public static ViewBloodPressureRagingEnumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBloodPressureRagingEnumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can compute layout params, and attaching is done
    // separately below. If attachToParent is true while parent is null, the call fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.view_blood_pressure_raging_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBloodPressureRagingEnumBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBloodPressureRagingEnumBinding((FlexboxLayout) rootView);
  }
}
