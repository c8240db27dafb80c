/*
 * Keeps typed references to the views of layout item_rv_module_bs_h, including an IndicatorBar, so
 * code filling the item needs no findViewById calls. inflate produces the root and hands it to
 * bind. bind checks eight ids one after another, throws naming the first one absent, and otherwise
 * passes all views to the private constructor.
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

public final class ItemRvModuleBsHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hBsCardBgImage;

  /**
   * The view under h_bs_chart is assigned to IndicatorBar in bind, so a view of a different class
   * there ends in ClassCastException.
   */
  @NonNull
  public final IndicatorBar hBsChart;

  @NonNull
  public final ImageView hBsIcon;

  @NonNull
  public final TextView hBsRisk;

  @NonNull
  public final TextView hBsText1;

  @NonNull
  public final TextView hBsText2;

  @NonNull
  public final TextView hBsText3;

  @NonNull
  public final TextView hBsTime;

  private ItemRvModuleBsHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hBsCardBgImage, @NonNull IndicatorBar hBsChart,
      @NonNull ImageView hBsIcon, @NonNull TextView hBsRisk, @NonNull TextView hBsText1,
      @NonNull TextView hBsText2, @NonNull TextView hBsText3, @NonNull TextView hBsTime) {
    this.rootView = rootView;
    this.hBsCardBgImage = hBsCardBgImage;
    this.hBsChart = hBsChart;
    this.hBsIcon = hBsIcon;
    this.hBsRisk = hBsRisk;
    this.hBsText1 = hBsText1;
    this.hBsText2 = hBsText2;
    this.hBsText3 = hBsText3;
    this.hBsTime = hBsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBsHBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching means the root's layout_ attributes get no LayoutParams, so the
    // container that adds it decides how it is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBsHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, which returns the root itself. Attaching is
    // done only on request below, and parent must be non-null then.
    View root = inflater.inflate(R.layout.item_rv_module_bs_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBsHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result breaks out with id left at the failing lookup. Example: if the first six views
    // resolve but h_bs_text3 does not, id is R.id.h_bs_text3, h_bs_time is never checked, and the
    // message names h_bs_text3.
    missingId: {
      id = R.id.h_bs_card_bg_image;
      ShapeableImageView hBsCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hBsCardBgImage == null) {
        break missingId;
      }

      id = R.id.h_bs_chart;
      IndicatorBar hBsChart = ViewBindings.findChildViewById(rootView, id);
      if (hBsChart == null) {
        break missingId;
      }

      id = R.id.h_bs_icon;
      ImageView hBsIcon = ViewBindings.findChildViewById(rootView, id);
      if (hBsIcon == null) {
        break missingId;
      }

      id = R.id.h_bs_risk;
      TextView hBsRisk = ViewBindings.findChildViewById(rootView, id);
      if (hBsRisk == null) {
        break missingId;
      }

      id = R.id.h_bs_text1;
      TextView hBsText1 = ViewBindings.findChildViewById(rootView, id);
      if (hBsText1 == null) {
        break missingId;
      }

      id = R.id.h_bs_text2;
      TextView hBsText2 = ViewBindings.findChildViewById(rootView, id);
      if (hBsText2 == null) {
        break missingId;
      }

      id = R.id.h_bs_text3;
      TextView hBsText3 = ViewBindings.findChildViewById(rootView, id);
      if (hBsText3 == null) {
        break missingId;
      }

      id = R.id.h_bs_time;
      TextView hBsTime = ViewBindings.findChildViewById(rootView, id);
      if (hBsTime == null) {
        break missingId;
      }

      // This return runs only when all eight lookups succeed, and the cast requires the root to be
      // a ConstraintLayout.
      return new ItemRvModuleBsHBinding((ConstraintLayout) rootView, hBsCardBgImage, hBsChart,
          hBsIcon, hBsRisk, hBsText1, hBsText2, hBsText3, hBsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
