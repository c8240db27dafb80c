/*
 * Binds item_rv_module_temp_v, exposing its card background image, IndicatorBar, icon ImageView
 * and five TextViews as final fields beside the ConstraintLayout root. ItemRvModuleTempVXtBinding
 * looks up the same v_temp_ ids, except v_temp_icon, which only this class requires. The two
 * inflate overloads funnel into bind, and bind yields an instance only once every child is found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.IndicatorBar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references only; after construction nothing in the class reads or changes the views, so
 * their contents are whatever the layout and callers set.
 */
public final class ItemRvModuleTempVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vTempCardBgImage;

  @NonNull
  public final IndicatorBar vTempChart;

  @NonNull
  public final ImageView vTempIcon;

  @NonNull
  public final TextView vTempRisk;

  @NonNull
  public final TextView vTempText1;

  @NonNull
  public final TextView vTempText2;

  @NonNull
  public final TextView vTempText3;

  @NonNull
  public final TextView vTempTime;

  private ItemRvModuleTempVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vTempCardBgImage, @NonNull IndicatorBar vTempChart,
      @NonNull ImageView vTempIcon, @NonNull TextView vTempRisk, @NonNull TextView vTempText1,
      @NonNull TextView vTempText2, @NonNull TextView vTempText3, @NonNull TextView vTempTime) {
    this.rootView = rootView;
    this.vTempCardBgImage = vTempCardBgImage;
    this.vTempChart = vTempChart;
    this.vTempIcon = vTempIcon;
    this.vTempRisk = vTempRisk;
    this.vTempText1 = vTempText1;
    this.vTempText2 = vTempText2;
    this.vTempText3 = vTempText3;
    this.vTempTime = vTempTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleTempVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its XML, and it stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleTempVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself, so bind searches the right tree.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_module_temp_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleTempVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The label lets each failed lookup skip straight to the error path without nested ifs. id
    // keeps the last attempted lookup, so with v_temp_risk absent the message names v_temp_risk,
    // and the text and time lookups never run.
    missingId: {
      id = R.id.v_temp_card_bg_image;
      ShapeableImageView vTempCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vTempCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_temp_chart;
      IndicatorBar vTempChart = ViewBindings.findChildViewById(rootView, id);
      if (vTempChart == null) {
        break missingId;
      }

      id = R.id.v_temp_icon;
      ImageView vTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTempIcon == null) {
        break missingId;
      }

      id = R.id.v_temp_risk;
      TextView vTempRisk = ViewBindings.findChildViewById(rootView, id);
      if (vTempRisk == null) {
        break missingId;
      }

      id = R.id.v_temp_text1;
      TextView vTempText1 = ViewBindings.findChildViewById(rootView, id);
      if (vTempText1 == null) {
        break missingId;
      }

      id = R.id.v_temp_text2;
      TextView vTempText2 = ViewBindings.findChildViewById(rootView, id);
      if (vTempText2 == null) {
        break missingId;
      }

      id = R.id.v_temp_text3;
      TextView vTempText3 = ViewBindings.findChildViewById(rootView, id);
      if (vTempText3 == null) {
        break missingId;
      }

      id = R.id.v_temp_time;
      TextView vTempTime = ViewBindings.findChildViewById(rootView, id);
      if (vTempTime == null) {
        break missingId;
      }

      return new ItemRvModuleTempVBinding((ConstraintLayout) rootView, vTempCardBgImage, vTempChart,
          vTempIcon, vTempRisk, vTempText1, vTempText2, vTempText3, vTempTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
