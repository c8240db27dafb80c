/*
 * Gives typed access to the LinearLayout root of view_chart_loading, which has no child views to
 * resolve. The inflate overloads create the view and bind rejects null before casting.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ViewChartLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewChartLoadingBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewChartLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChartLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chart_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChartLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a LinearLayout, so getRoot can return that type without
    // callers casting it again.
    return new ViewChartLoadingBinding((LinearLayout) rootView);
  }
}
