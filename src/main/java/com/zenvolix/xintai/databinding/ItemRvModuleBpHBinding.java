/*
 * Holds direct references to the views of layout item_rv_module_bp_h. Both inflate overloads
 * inflate that layout and pass the root to bind, which looks up eight required children in a fixed
 * order and fails on the first one absent. Only then does it build the immutable binding whose
 * root getRoot returns.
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
import com.zenvolix.xintai.view.BloodPressureHistogram;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleBpHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hBpCardBgImage;

  /**
   * bind assigns the view under h_bp_chart to this type, so a view of another class there fails
   * with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final BloodPressureHistogram hBpChart;

  @NonNull
  public final ImageView hBpIcon;

  @NonNull
  public final TextView hBpRisk;

  @NonNull
  public final TextView hBpText1;

  @NonNull
  public final TextView hBpText2;

  @NonNull
  public final TextView hBpText3;

  @NonNull
  public final TextView hBpTime;

  private ItemRvModuleBpHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hBpCardBgImage, @NonNull BloodPressureHistogram hBpChart,
      @NonNull ImageView hBpIcon, @NonNull TextView hBpRisk, @NonNull TextView hBpText1,
      @NonNull TextView hBpText2, @NonNull TextView hBpText3, @NonNull TextView hBpTime) {
    this.rootView = rootView;
    this.hBpCardBgImage = hBpCardBgImage;
    this.hBpChart = hBpChart;
    this.hBpIcon = hBpIcon;
    this.hBpRisk = hBpRisk;
    this.hBpText1 = hBpText1;
    this.hBpText2 = hBpText2;
    this.hBpText3 = hBpText3;
    this.hBpTime = hBpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBpHBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whichever container adds it later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBpHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for it. Attaching stays false
    // here and is done below on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_rv_module_bp_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBpHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup, skipping the
    // return. Example: if h_bp_card_bg_image and h_bp_chart resolve but h_bp_icon does not, id is
    // R.id.h_bp_icon and the five later lookups never run.
    missingId: {
      id = R.id.h_bp_card_bg_image;
      ShapeableImageView hBpCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hBpCardBgImage == null) {
        break missingId;
      }

      id = R.id.h_bp_chart;
      BloodPressureHistogram hBpChart = ViewBindings.findChildViewById(rootView, id);
      if (hBpChart == null) {
        break missingId;
      }

      id = R.id.h_bp_icon;
      ImageView hBpIcon = ViewBindings.findChildViewById(rootView, id);
      if (hBpIcon == null) {
        break missingId;
      }

      id = R.id.h_bp_risk;
      TextView hBpRisk = ViewBindings.findChildViewById(rootView, id);
      if (hBpRisk == null) {
        break missingId;
      }

      id = R.id.h_bp_text1;
      TextView hBpText1 = ViewBindings.findChildViewById(rootView, id);
      if (hBpText1 == null) {
        break missingId;
      }

      id = R.id.h_bp_text2;
      TextView hBpText2 = ViewBindings.findChildViewById(rootView, id);
      if (hBpText2 == null) {
        break missingId;
      }

      id = R.id.h_bp_text3;
      TextView hBpText3 = ViewBindings.findChildViewById(rootView, id);
      if (hBpText3 == null) {
        break missingId;
      }

      id = R.id.h_bp_time;
      TextView hBpTime = ViewBindings.findChildViewById(rootView, id);
      if (hBpTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here even
      // when all eight children were found.
      return new ItemRvModuleBpHBinding((ConstraintLayout) rootView, hBpCardBgImage, hBpChart,
          hBpIcon, hBpRisk, hBpText1, hBpText2, hBpText3, hBpTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
