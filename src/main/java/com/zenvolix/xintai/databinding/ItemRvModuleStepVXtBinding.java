/*
 * Wraps the item_rv_module_step_v_xt layout, whose root is a ConstraintLayout, in an object that
 * exposes its card background image, ProgressBar and four TextViews as final fields. Both inflate
 * overloads end in bind. bind finds each required child by id and throws on the first one absent,
 * so an instance exists only when all six children were found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The private constructor leaves inflate and bind as the only ways to get an instance, and the
 * fields never change after it runs, so the stored view references stay fixed for the binding's
 * lifetime.
 */
public final class ItemRvModuleStepVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vStepCardBgImage;

  @NonNull
  public final ProgressBar vStepChart;

  @NonNull
  public final TextView vStepText1;

  @NonNull
  public final TextView vStepText2;

  @NonNull
  public final TextView vStepText3;

  @NonNull
  public final TextView vStepTime;

  private ItemRvModuleStepVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vStepCardBgImage, @NonNull ProgressBar vStepChart,
      @NonNull TextView vStepText1, @NonNull TextView vStepText2, @NonNull TextView vStepText3,
      @NonNull TextView vStepTime) {
    this.rootView = rootView;
    this.vStepCardBgImage = vStepCardBgImage;
    this.vStepChart = vStepChart;
    this.vStepText1 = vStepText1;
    this.vStepText2 = vStepText2;
    this.vStepText3 = vStepText3;
    this.vStepTime = vStepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleStepVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout
    // attributes set on the XML root are not applied, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleStepVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it still supplies layout params while attaching
    // happens separately below; this way root is the inflated layout itself and not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_rv_module_step_v_xt, parent, false);
    if (attachToParent) {
      // parent is declared nullable, yet with attachToParent true a null parent makes this line
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleStepVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.v_step_card_bg_image;
      ShapeableImageView vStepCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vStepCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_step_chart;
      ProgressBar vStepChart = ViewBindings.findChildViewById(rootView, id);
      if (vStepChart == null) {
        break missingId;
      }

      id = R.id.v_step_text1;
      TextView vStepText1 = ViewBindings.findChildViewById(rootView, id);
      if (vStepText1 == null) {
        break missingId;
      }

      id = R.id.v_step_text2;
      TextView vStepText2 = ViewBindings.findChildViewById(rootView, id);
      if (vStepText2 == null) {
        break missingId;
      }

      id = R.id.v_step_text3;
      TextView vStepText3 = ViewBindings.findChildViewById(rootView, id);
      if (vStepText3 == null) {
        break missingId;
      }

      id = R.id.v_step_time;
      TextView vStepTime = ViewBindings.findChildViewById(rootView, id);
      if (vStepTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemRvModuleStepVXtBinding((ConstraintLayout) rootView, vStepCardBgImage,
          vStepChart, vStepText1, vStepText2, vStepText3, vStepTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
