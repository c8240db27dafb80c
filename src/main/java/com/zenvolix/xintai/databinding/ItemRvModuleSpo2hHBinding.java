/*
 * Binds the children of the item_rv_module_spo2h_h layout to typed final fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up eight required children
 * by ID in a fixed order, stops at the first one that is absent and throws an exception naming it.
 * It calls the private constructor only when every lookup succeeds, so no field is ever null, and
 * getRoot returns the root that bind was given.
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
import com.zenvolix.xintai.view.Spo2Histogram;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleSpo2hHBinding implements ViewBinding {
  /**
   * The exact view passed to bind, after its cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hSpo2hCardBgImage;

  @NonNull
  public final Spo2Histogram hSpo2hChart;

  @NonNull
  public final ImageView hSpo2hIcon;

  @NonNull
  public final TextView hSpo2hRisk;

  @NonNull
  public final TextView hSpo2hText1;

  @NonNull
  public final TextView hSpo2hText2;

  @NonNull
  public final TextView hSpo2hText3;

  @NonNull
  public final TextView hSpo2hTime;

  /**
   * Private, so an instance can only come from bind after all eight lookups have succeeded.
   */
  private ItemRvModuleSpo2hHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hSpo2hCardBgImage, @NonNull Spo2Histogram hSpo2hChart,
      @NonNull ImageView hSpo2hIcon, @NonNull TextView hSpo2hRisk, @NonNull TextView hSpo2hText1,
      @NonNull TextView hSpo2hText2, @NonNull TextView hSpo2hText3, @NonNull TextView hSpo2hTime) {
    this.rootView = rootView;
    this.hSpo2hCardBgImage = hSpo2hCardBgImage;
    this.hSpo2hChart = hSpo2hChart;
    this.hSpo2hIcon = hSpo2hIcon;
    this.hSpo2hRisk = hSpo2hRisk;
    this.hSpo2hText1 = hSpo2hText1;
    this.hSpo2hText2 = hSpo2hText2;
    this.hSpo2hText3 = hSpo2hText3;
    this.hSpo2hTime = hSpo2hTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSpo2hHBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and gives the inflater no parent to build its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSpo2hHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches the view itself; the
    // addView below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_module_spo2h_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSpo2hHBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing ID; the block
    // ends in a return, so any code after it runs only when a view was missing.
    missingId: {
      id = R.id.h_spo2h_card_bg_image;
      ShapeableImageView hSpo2hCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hCardBgImage == null) {
        break missingId;
      }

      id = R.id.h_spo2h_chart;
      Spo2Histogram hSpo2hChart = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hChart == null) {
        break missingId;
      }

      id = R.id.h_spo2h_icon;
      ImageView hSpo2hIcon = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hIcon == null) {
        break missingId;
      }

      id = R.id.h_spo2h_risk;
      TextView hSpo2hRisk = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hRisk == null) {
        break missingId;
      }

      id = R.id.h_spo2h_text1;
      TextView hSpo2hText1 = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hText1 == null) {
        break missingId;
      }

      id = R.id.h_spo2h_text2;
      TextView hSpo2hText2 = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hText2 == null) {
        break missingId;
      }

      id = R.id.h_spo2h_text3;
      TextView hSpo2hText3 = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hText3 == null) {
        break missingId;
      }

      id = R.id.h_spo2h_time;
      TextView hSpo2hTime = ViewBindings.findChildViewById(rootView, id);
      if (hSpo2hTime == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemRvModuleSpo2hHBinding((ConstraintLayout) rootView, hSpo2hCardBgImage,
          hSpo2hChart, hSpo2hIcon, hSpo2hRisk, hSpo2hText1, hSpo2hText2, hSpo2hText3, hSpo2hTime);
    }
    // If both the chart and the time views were absent, lookup stops at the chart, so the message
    // names only the chart's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
