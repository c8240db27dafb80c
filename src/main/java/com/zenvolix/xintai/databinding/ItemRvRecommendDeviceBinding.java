/*
 * Binds the item_rv_recommend_device layout: a ConstraintLayout root holding delete_line as a
 * plain View, recommend_device_cover as an ImageView, and four TextViews, recommend_fake_price,
 * recommend_real_price, recommend_sub_title and recommend_title. bind resolves the six children in
 * that order and gives up at the first missing one, so a binding exists only when all six were
 * found. Both inflate overloads funnel into bind.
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

public final class ItemRvRecommendDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so no text or image methods are available on it without a cast.
   */
  @NonNull
  public final View deleteLine;

  @NonNull
  public final ImageView recommendDeviceCover;

  @NonNull
  public final TextView recommendFakePrice;

  @NonNull
  public final TextView recommendRealPrice;

  @NonNull
  public final TextView recommendSubTitle;

  @NonNull
  public final TextView recommendTitle;

  /**
   * Private; callers obtain instances only through bind or inflate, which pass in views already
   * found.
   */
  private ItemRvRecommendDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deleteLine, @NonNull ImageView recommendDeviceCover,
      @NonNull TextView recommendFakePrice, @NonNull TextView recommendRealPrice,
      @NonNull TextView recommendSubTitle, @NonNull TextView recommendTitle) {
    this.rootView = rootView;
    this.deleteLine = deleteLine;
    this.recommendDeviceCover = recommendDeviceCover;
    this.recommendFakePrice = recommendFakePrice;
    this.recommendRealPrice = recommendRealPrice;
    this.recommendSubTitle = recommendSubTitle;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRecommendDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no layout params are made for the root and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRecommendDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, and with true it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rv_recommend_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRecommendDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on that view: if recommend_real_price is missing,
    // recommend_sub_title and recommend_title are not searched and the message names
    // recommend_real_price.
    missingId: {
      id = R.id.delete_line;
      View deleteLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteLine == null) {
        break missingId;
      }

      id = R.id.recommend_device_cover;
      ImageView recommendDeviceCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeviceCover == null) {
        break missingId;
      }

      id = R.id.recommend_fake_price;
      TextView recommendFakePrice = ViewBindings.findChildViewById(rootView, id);
      if (recommendFakePrice == null) {
        break missingId;
      }

      id = R.id.recommend_real_price;
      TextView recommendRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (recommendRealPrice == null) {
        break missingId;
      }

      id = R.id.recommend_sub_title;
      TextView recommendSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendSubTitle == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRvRecommendDeviceBinding((ConstraintLayout) rootView, deleteLine,
          recommendDeviceCover, recommendFakePrice, recommendRealPrice, recommendSubTitle,
          recommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
