/*
 * Holds typed references into the inflated view_xt_heart_ecg_vip_card layout, whose LinearLayout
 * root is also exposed as xintaiFeatureServiceLayout. Both inflate overloads lead into bind, which
 * only casts the root and looks up no child views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ViewXtHeartEcgVipCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout xintaiFeatureServiceLayout;

  private ViewXtHeartEcgVipCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout xintaiFeatureServiceLayout) {
    this.rootView = rootView;
    this.xintaiFeatureServiceLayout = xintaiFeatureServiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXtHeartEcgVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXtHeartEcgVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params; with
    // attachToParent true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_xt_heart_ecg_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXtHeartEcgVipCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root doubles as the feature service layout, so both fields hold the same view; a
    // root that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout xintaiFeatureServiceLayout = (LinearLayout) rootView;

    return new ViewXtHeartEcgVipCardBinding((LinearLayout) rootView, xintaiFeatureServiceLayout);
  }
}
