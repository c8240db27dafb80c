/*
 * Binds item_rv_module_temp_v_xt, a ConstraintLayout holding a card background image, an
 * IndicatorBar and five TextViews, into final fields. inflate produces the view tree and hands it
 * to bind. bind resolves the seven children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Unlike ItemRvModuleTempVBinding it
 * never looks up v_temp_icon, so bind succeeds on this layout without that view.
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

public final class ItemRvModuleTempVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vTempCardBgImage;

  @NonNull
  public final IndicatorBar vTempChart;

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

  private ItemRvModuleTempVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vTempCardBgImage, @NonNull IndicatorBar vTempChart,
      @NonNull TextView vTempRisk, @NonNull TextView vTempText1, @NonNull TextView vTempText2,
      @NonNull TextView vTempText3, @NonNull TextView vTempTime) {
    this.rootView = rootView;
    this.vTempCardBgImage = vTempCardBgImage;
    this.vTempChart = vTempChart;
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
  public static ItemRvModuleTempVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the detached root lacks
    // layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleTempVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_module_temp_v_xt, parent, false);
    // When attachToParent is true parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleTempVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.v_temp_card_bg_image;
      ShapeableImageView vTempCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vTempCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_temp_chart;
      // The variable's type drives the lookup's generic cast, so a view of another class under
      // v_temp_chart throws ClassCastException here instead of taking the missing-view path.
      IndicatorBar vTempChart = ViewBindings.findChildViewById(rootView, id);
      if (vTempChart == null) {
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

      return new ItemRvModuleTempVXtBinding((ConstraintLayout) rootView, vTempCardBgImage, vTempChart,
          vTempRisk, vTempText1, vTempText2, vTempText3, vTempTime);
    }
    // Turns the numeric id into its resource name, in package:type/entry form ending in, for
    // example, id/v_temp_time, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
