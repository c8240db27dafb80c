/*
 * Binds the children of the item_rv_module_spo2h_v_xt layout to typed final fields. This layout
 * has no icon child, so bind resolves seven views in a fixed order instead of eight. Both inflate
 * overloads route through bind, which throws an exception naming the first ID it cannot find and
 * otherwise calls the private constructor. No field of a returned binding is null, and getRoot
 * returns the root bind was given.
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
import com.zenvolix.xintai.view.Spo2Histogram;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleSpo2hVXtBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vSpo2hCardBgImage;

  @NonNull
  public final Spo2Histogram vSpo2hChart;

  @NonNull
  public final TextView vSpo2hRisk;

  @NonNull
  public final TextView vSpo2hText1;

  @NonNull
  public final TextView vSpo2hText2;

  @NonNull
  public final TextView vSpo2hText3;

  @NonNull
  public final TextView vSpo2hTime;

  /**
   * Private, so bind, after all seven lookups succeed, is the only source of instances.
   */
  private ItemRvModuleSpo2hVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vSpo2hCardBgImage, @NonNull Spo2Histogram vSpo2hChart,
      @NonNull TextView vSpo2hRisk, @NonNull TextView vSpo2hText1, @NonNull TextView vSpo2hText2,
      @NonNull TextView vSpo2hText3, @NonNull TextView vSpo2hTime) {
    this.rootView = rootView;
    this.vSpo2hCardBgImage = vSpo2hCardBgImage;
    this.vSpo2hChart = vSpo2hChart;
    this.vSpo2hRisk = vSpo2hRisk;
    this.vSpo2hText1 = vSpo2hText1;
    this.vSpo2hText2 = vSpo2hText2;
    this.vSpo2hText3 = vSpo2hText3;
    this.vSpo2hTime = vSpo2hTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSpo2hVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout parameters built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSpo2hVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, since attachToRoot is false;
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_rv_module_spo2h_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSpo2hVXtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A missing view breaks out of this block with id left on its ID; the block ends in a return,
    // so the code after it runs only on failure.
    missingId: {
      id = R.id.v_spo2h_card_bg_image;
      ShapeableImageView vSpo2hCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_spo2h_chart;
      Spo2Histogram vSpo2hChart = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hChart == null) {
        break missingId;
      }

      id = R.id.v_spo2h_risk;
      TextView vSpo2hRisk = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hRisk == null) {
        break missingId;
      }

      id = R.id.v_spo2h_text1;
      TextView vSpo2hText1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hText1 == null) {
        break missingId;
      }

      id = R.id.v_spo2h_text2;
      TextView vSpo2hText2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hText2 == null) {
        break missingId;
      }

      id = R.id.v_spo2h_text3;
      TextView vSpo2hText3 = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hText3 == null) {
        break missingId;
      }

      id = R.id.v_spo2h_time;
      TextView vSpo2hTime = ViewBindings.findChildViewById(rootView, id);
      if (vSpo2hTime == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException unless the layout's root is
      // a ConstraintLayout.
      return new ItemRvModuleSpo2hVXtBinding((ConstraintLayout) rootView, vSpo2hCardBgImage,
          vSpo2hChart, vSpo2hRisk, vSpo2hText1, vSpo2hText2, vSpo2hText3, vSpo2hTime);
    }
    // If the risk view is absent, the search stops there, so the message names that ID even when
    // later text views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
