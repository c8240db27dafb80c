/*
 * Wraps a LinearLayout-rooted layout holding a nested measureLayout binding and a saveSetting text
 * view. The inflate overloads inflate the layout and call bind on its root. bind checks the
 * measureLayout container first, wraps it in a ViewMeasureSettingBinding, and then looks up
 * saveSetting. It returns a complete instance or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentTwSeriesStepSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewMeasureSettingBinding measureLayout;

  @NonNull
  public final TextView saveSetting;

  private FragmentTwSeriesStepSetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.measureLayout = measureLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwSeriesStepSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesStepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attachment is done separately by
    // addView below, controlled by attachToParent only.
    View root = inflater.inflate(R.layout.fragment_tw_series_step_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesStepSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // measureLayout is found as a plain View and null-checked before
      // ViewMeasureSettingBinding.bind sees it. An absent container is therefore reported here,
      // and saveSetting is then never looked up.
      id = R.id.measureLayout;
      View measureLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }
      ViewMeasureSettingBinding binding_measureLayout = ViewMeasureSettingBinding.bind(measureLayout);

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; another root type throws
      // ClassCastException here.
      return new FragmentTwSeriesStepSetBinding((LinearLayout) rootView, binding_measureLayout,
          saveSetting);
    }
    // id holds whichever of the two lookups failed, so the message ends in ":id/measureLayout" or
    // ":id/saveSetting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
