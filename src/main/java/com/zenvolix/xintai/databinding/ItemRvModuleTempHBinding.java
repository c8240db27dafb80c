/*
 * Binds item_rv_module_temp_h to typed fields: a card background image, an IndicatorBar, an
 * ImageView and five TextViews under a ConstraintLayout root. inflate builds the view tree and
 * bind collects the eight children by id. bind does nothing to the views beyond finding and
 * storing them, so setting text, images or chart values is left to whoever holds the binding. Any
 * child absent from the layout stops binding with a NullPointerException naming it.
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

public final class ItemRvModuleTempHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hTempCardBgImage;

  @NonNull
  public final IndicatorBar hTempChart;

  @NonNull
  public final ImageView hTempIcon;

  @NonNull
  public final TextView hTempRisk;

  @NonNull
  public final TextView hTempText1;

  @NonNull
  public final TextView hTempText2;

  @NonNull
  public final TextView hTempText3;

  @NonNull
  public final TextView hTempTime;

  private ItemRvModuleTempHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hTempCardBgImage, @NonNull IndicatorBar hTempChart,
      @NonNull ImageView hTempIcon, @NonNull TextView hTempRisk, @NonNull TextView hTempText1,
      @NonNull TextView hTempText2, @NonNull TextView hTempText3, @NonNull TextView hTempTime) {
    this.rootView = rootView;
    this.hTempCardBgImage = hTempCardBgImage;
    this.hTempChart = hTempChart;
    this.hTempIcon = hTempIcon;
    this.hTempRisk = hTempRisk;
    this.hTempText1 = hTempText1;
    this.hTempText2 = hTempText2;
    this.hTempText3 = hTempText3;
    this.hTempTime = hTempTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the same instance on every call; this is the view to place
    // in a hierarchy when the one-argument inflate was used.
    return rootView;
  }

  @NonNull
  public static ItemRvModuleTempHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleTempHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is created detached even when it is to be attached, and parent only lends its
    // layout params; if attachToParent is false the caller must add getRoot() later.
    View root = inflater.inflate(R.layout.item_rv_module_temp_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleTempHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Children are checked in field order, from h_temp_card_bg_image to h_temp_time, and the first
    // null ends the search, so when h_temp_icon and h_temp_time are both missing only h_temp_icon
    // is reported.
    missingId: {
      id = R.id.h_temp_card_bg_image;
      ShapeableImageView hTempCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hTempCardBgImage == null) {
        break missingId;
      }

      id = R.id.h_temp_chart;
      IndicatorBar hTempChart = ViewBindings.findChildViewById(rootView, id);
      if (hTempChart == null) {
        break missingId;
      }

      id = R.id.h_temp_icon;
      ImageView hTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (hTempIcon == null) {
        break missingId;
      }

      id = R.id.h_temp_risk;
      TextView hTempRisk = ViewBindings.findChildViewById(rootView, id);
      if (hTempRisk == null) {
        break missingId;
      }

      id = R.id.h_temp_text1;
      TextView hTempText1 = ViewBindings.findChildViewById(rootView, id);
      if (hTempText1 == null) {
        break missingId;
      }

      id = R.id.h_temp_text2;
      TextView hTempText2 = ViewBindings.findChildViewById(rootView, id);
      if (hTempText2 == null) {
        break missingId;
      }

      id = R.id.h_temp_text3;
      TextView hTempText3 = ViewBindings.findChildViewById(rootView, id);
      if (hTempText3 == null) {
        break missingId;
      }

      id = R.id.h_temp_time;
      TextView hTempTime = ViewBindings.findChildViewById(rootView, id);
      if (hTempTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast to ConstraintLayout then
      // throws ClassCastException if the layout root is of another class.
      return new ItemRvModuleTempHBinding((ConstraintLayout) rootView, hTempCardBgImage,
          hTempChart, hTempIcon, hTempRisk, hTempText1, hTempText2, hTempText3, hTempTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
