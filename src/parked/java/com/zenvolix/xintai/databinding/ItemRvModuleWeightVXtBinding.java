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
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the views of item_rv_module_weight_v_xt, including its Barrier and LineChart; bind fails
 * if any of them is absent.
 */
public final class ItemRvModuleWeightVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ShapeableImageView vWeightCardBgImage;

  @NonNull
  public final LineChart vWeightChart;

  @NonNull
  public final TextView vWeightRisk;

  @NonNull
  public final TextView vWeightText1;

  @NonNull
  public final TextView vWeightText2;

  @NonNull
  public final TextView vWeightText3;

  @NonNull
  public final TextView vWeightTime;

  private ItemRvModuleWeightVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ShapeableImageView vWeightCardBgImage,
      @NonNull LineChart vWeightChart, @NonNull TextView vWeightRisk, @NonNull TextView vWeightText1,
      @NonNull TextView vWeightText2, @NonNull TextView vWeightText3, @NonNull TextView vWeightTime) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.vWeightCardBgImage = vWeightCardBgImage;
    this.vWeightChart = vWeightChart;
    this.vWeightRisk = vWeightRisk;
    this.vWeightText1 = vWeightText1;
    this.vWeightText2 = vWeightText2;
    this.vWeightText3 = vWeightText3;
    this.vWeightTime = vWeightTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleWeightVXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleWeightVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below solely when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_module_weight_v_xt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleWeightVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The Barrier is looked up first like any view, so a layout without barrier_1 fails with its
    // id before the others are checked.
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.v_weight_card_bg_image;
      ShapeableImageView vWeightCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vWeightCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_weight_chart;
      // The view under this id must be a LineChart, or the assignment throws ClassCastException.
      LineChart vWeightChart = ViewBindings.findChildViewById(rootView, id);
      if (vWeightChart == null) {
        break missingId;
      }

      id = R.id.v_weight_risk;
      TextView vWeightRisk = ViewBindings.findChildViewById(rootView, id);
      if (vWeightRisk == null) {
        break missingId;
      }

      id = R.id.v_weight_text1;
      TextView vWeightText1 = ViewBindings.findChildViewById(rootView, id);
      if (vWeightText1 == null) {
        break missingId;
      }

      id = R.id.v_weight_text2;
      TextView vWeightText2 = ViewBindings.findChildViewById(rootView, id);
      if (vWeightText2 == null) {
        break missingId;
      }

      id = R.id.v_weight_text3;
      TextView vWeightText3 = ViewBindings.findChildViewById(rootView, id);
      if (vWeightText3 == null) {
        break missingId;
      }

      id = R.id.v_weight_time;
      TextView vWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (vWeightTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemRvModuleWeightVXtBinding((ConstraintLayout) rootView, barrier1,
          vWeightCardBgImage, vWeightChart, vWeightRisk, vWeightText1, vWeightText2, vWeightText3,
          vWeightTime);
    }
    // Reached only after a break; resolves the stored id to a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
