/*
 * Gives typed access to the FlexboxLayout inflated from view_blood_sugar_raging_enum, which has no
 * child views to resolve. Both inflate overloads build the view and pass it to bind, which checks
 * for null and casts.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewBloodSugarRagingEnumBinding implements ViewBinding {
  private final FlexboxLayout rootView;

  private ViewBloodSugarRagingEnumBinding(FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FlexboxLayout getRoot() {
    return rootView;
  }

  public static ViewBloodSugarRagingEnumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBloodSugarRagingEnumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_blood_sugar_raging_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBloodSugarRagingEnumBinding bind(View rootView) {
    // bind can be called directly with any view, so null is rejected by name first. A non-null
    // root that is not a FlexboxLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBloodSugarRagingEnumBinding((FlexboxLayout) rootView);
  }
}
