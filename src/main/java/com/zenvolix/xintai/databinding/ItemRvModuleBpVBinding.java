/*
 * Gives typed access to the views of layout item_rv_module_bp_v: a ShapeableImageView, a
 * BloodPressureHistogram, an ImageView and five TextViews under the root ConstraintLayout. inflate
 * creates the layout and delegates to bind. bind can also wrap a root inflated elsewhere, and it
 * throws if any of the eight ids is absent.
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

public final class ItemRvModuleBpVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vBpCardBgImage;

  @NonNull
  public final BloodPressureHistogram vBpChart;

  @NonNull
  public final ImageView vBpIcon;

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

  private ItemRvModuleBpVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vBpCardBgImage, @NonNull BloodPressureHistogram vBpChart,
      @NonNull ImageView vBpIcon, @NonNull TextView vBpRisk, @NonNull TextView vBpText1,
      @NonNull TextView vBpText2, @NonNull TextView vBpText3, @NonNull TextView vBpTime) {
    this.rootView = rootView;
    this.vBpCardBgImage = vBpCardBgImage;
    this.vBpChart = vBpChart;
    this.vBpIcon = vBpIcon;
    this.vBpRisk = vBpRisk;
    this.vBpText1 = vBpText1;
    this.vBpText2 = vBpText2;
    this.vBpText3 = vBpText3;
    this.vBpTime = vBpTime;
  }

  /**
   * For a binding from inflate, the root has a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBpVBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes get no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBpVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root itself. addView below
    // attaches it only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.item_rv_module_bp_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBpVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks here with id naming the view that was missing. Example: with
    // v_bp_card_bg_image, v_bp_chart, v_bp_icon and v_bp_risk present but v_bp_text1 absent, id
    // ends as R.id.v_bp_text1, and v_bp_text2, v_bp_text3 and v_bp_time are never looked up.
    missingId: {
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

      id = R.id.v_bp_icon;
      ImageView vBpIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBpIcon == null) {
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

      return new ItemRvModuleBpVBinding((ConstraintLayout) rootView, vBpCardBgImage, vBpChart,
          vBpIcon, vBpRisk, vBpText1, vBpText2, vBpText3, vBpTime);
    }
    // Reached only through a break. getResourceName turns the recorded id into its
    // package:id/entry name for the message, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
