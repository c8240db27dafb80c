/*
 * Gives typed access to the views of layout item_rv_module_bs_v_xt: a ShapeableImageView, an
 * IndicatorBar and five TextViews inside a ConstraintLayout root. The inflate overloads inflate
 * that layout and pass the root to bind. bind requires all seven ids and builds the binding only
 * after every lookup succeeds.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.IndicatorBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleBsVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vBsCardBgImage;

  /**
   * bind assigns the view under v_bs_chart to IndicatorBar, so another view class there fails with
   * ClassCastException.
   */
  @NonNull
  public final IndicatorBar vBsChart;

  @NonNull
  public final TextView vBsRisk;

  @NonNull
  public final TextView vBsText1;

  @NonNull
  public final TextView vBsText2;

  @NonNull
  public final TextView vBsText3;

  @NonNull
  public final TextView vBsTime;

  private ItemRvModuleBsVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vBsCardBgImage, @NonNull IndicatorBar vBsChart,
      @NonNull TextView vBsRisk, @NonNull TextView vBsText1, @NonNull TextView vBsText2,
      @NonNull TextView vBsText3, @NonNull TextView vBsTime) {
    this.rootView = rootView;
    this.vBsCardBgImage = vBsCardBgImage;
    this.vBsChart = vBsChart;
    this.vBsRisk = vBsRisk;
    this.vBsText1 = vBsText1;
    this.vBsText2 = vBsText2;
    this.vBsText3 = vBsText3;
    this.vBsTime = vBsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBsVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no LayoutParams; the container that
    // adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBsVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is returned itself. It is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_module_bs_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBsVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks here with id still naming it. Example: if v_bs_card_bg_image and
    // v_bs_chart resolve but v_bs_risk does not, id is R.id.v_bs_risk and the four later lookups
    // are skipped.
    missingId: {
      id = R.id.v_bs_card_bg_image;
      ShapeableImageView vBsCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vBsCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_bs_chart;
      IndicatorBar vBsChart = ViewBindings.findChildViewById(rootView, id);
      if (vBsChart == null) {
        break missingId;
      }

      id = R.id.v_bs_risk;
      TextView vBsRisk = ViewBindings.findChildViewById(rootView, id);
      if (vBsRisk == null) {
        break missingId;
      }

      id = R.id.v_bs_text1;
      TextView vBsText1 = ViewBindings.findChildViewById(rootView, id);
      if (vBsText1 == null) {
        break missingId;
      }

      id = R.id.v_bs_text2;
      TextView vBsText2 = ViewBindings.findChildViewById(rootView, id);
      if (vBsText2 == null) {
        break missingId;
      }

      id = R.id.v_bs_text3;
      TextView vBsText3 = ViewBindings.findChildViewById(rootView, id);
      if (vBsText3 == null) {
        break missingId;
      }

      id = R.id.v_bs_time;
      TextView vBsTime = ViewBindings.findChildViewById(rootView, id);
      if (vBsTime == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemRvModuleBsVXtBinding((ConstraintLayout) rootView, vBsCardBgImage, vBsChart,
          vBsRisk, vBsText1, vBsText2, vBsText3, vBsTime);
    }
    // Only the first missing view is named, because the block stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
