/*
 * Binds the views of layout item_rv_module_bp_v_xt, which includes a ConstraintLayout Barrier
 * alongside seven content views. Each inflate overload inflates the layout and calls bind. bind
 * resolves barrier_1 first and then the content views, throwing for the first id absent, and
 * returns a binding whose fields never change.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.BloodPressureHistogram;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleBpVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper for positioning rather than visible content, yet bind
   * still requires it, so removing barrier_1 from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ShapeableImageView vBpCardBgImage;

  @NonNull
  public final BloodPressureHistogram vBpChart;

  @NonNull
  public final TextView vBpRisk;

  @NonNull
  public final TextView vBpText1;

  @NonNull
  public final TextView vBpText2;

  @NonNull
  public final TextView vBpText3;

  @NonNull
  public final TextView vBpTime;

  private ItemRvModuleBpVXtBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull ShapeableImageView vBpCardBgImage, @NonNull BloodPressureHistogram vBpChart,
      @NonNull TextView vBpRisk, @NonNull TextView vBpText1, @NonNull TextView vBpText2,
      @NonNull TextView vBpText3, @NonNull TextView vBpTime) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.vBpCardBgImage = vBpCardBgImage;
    this.vBpChart = vBpChart;
    this.vBpRisk = vBpRisk;
    this.vBpText1 = vBpText1;
    this.vBpText2 = vBpText2;
    this.vBpText3 = vBpText3;
    this.vBpTime = vBpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBpVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the container that adds
    // it later supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBpVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutParams match the parent type while leaving the
    // root detached. The next step attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_rv_module_bp_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBpVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On any null lookup, control jumps past the return with id holding that lookup's id. Example:
    // if barrier_1 is present and v_bp_card_bg_image is absent, id is R.id.v_bp_card_bg_image and
    // the six lookups after it are skipped.
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.v_bp_card_bg_image;
      ShapeableImageView vBpCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vBpCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_bp_chart;
      BloodPressureHistogram vBpChart = ViewBindings.findChildViewById(rootView, id);
      if (vBpChart == null) {
        break missingId;
      }

      id = R.id.v_bp_risk;
      TextView vBpRisk = ViewBindings.findChildViewById(rootView, id);
      if (vBpRisk == null) {
        break missingId;
      }

      id = R.id.v_bp_text1;
      TextView vBpText1 = ViewBindings.findChildViewById(rootView, id);
      if (vBpText1 == null) {
        break missingId;
      }

      id = R.id.v_bp_text2;
      TextView vBpText2 = ViewBindings.findChildViewById(rootView, id);
      if (vBpText2 == null) {
        break missingId;
      }

      id = R.id.v_bp_text3;
      TextView vBpText3 = ViewBindings.findChildViewById(rootView, id);
      if (vBpText3 == null) {
        break missingId;
      }

      id = R.id.v_bp_time;
      TextView vBpTime = ViewBindings.findChildViewById(rootView, id);
      if (vBpTime == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the layout root must be one; otherwise
      // ClassCastException is thrown after all eight lookups succeed.
      return new ItemRvModuleBpVXtBinding((ConstraintLayout) rootView, barrier1, vBpCardBgImage,
          vBpChart, vBpRisk, vBpText1, vBpText2, vBpText3, vBpTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it reaches the caller of bind or inflate without any
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
