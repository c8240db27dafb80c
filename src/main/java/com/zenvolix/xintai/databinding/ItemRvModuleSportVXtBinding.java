/*
 * Binds the children of the item_rv_module_sport_v_xt layout to typed final fields. This layout
 * has no icon child, so bind resolves six views in a fixed order. Both inflate overloads pass the
 * inflated root to bind, which throws naming the first missing ID and otherwise calls the private
 * constructor. A returned binding holds no null view, and getRoot returns the root it was built
 * from.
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

public final class ItemRvModuleSportVXtBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vSportCardBgImage;

  @NonNull
  public final ProgressBar vSportChart;

  @NonNull
  public final TextView vSportText1;

  @NonNull
  public final TextView vSportText2;

  @NonNull
  public final TextView vSportText3;

  @NonNull
  public final TextView vSportTime;

  /**
   * Private, so instances exist only after bind finds all six views.
   */
  private ItemRvModuleSportVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vSportCardBgImage, @NonNull ProgressBar vSportChart,
      @NonNull TextView vSportText1, @NonNull TextView vSportText2, @NonNull TextView vSportText3,
      @NonNull TextView vSportTime) {
    this.rootView = rootView;
    this.vSportCardBgImage = vSportCardBgImage;
    this.vSportChart = vSportChart;
    this.vSportText1 = vSportText1;
    this.vSportText2 = vSportText2;
    this.vSportText3 = vSportText3;
    this.vSportTime = vSportTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSportVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and no parent shapes its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSportVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout parameters here because attachToRoot is false; attachToParent true
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_rv_module_sport_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSportVXtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves id on the view just sought; the block ends in a return, so the code after it
    // handles only a missing view.
    missingId: {
      id = R.id.v_sport_card_bg_image;
      ShapeableImageView vSportCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vSportCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_sport_chart;
      ProgressBar vSportChart = ViewBindings.findChildViewById(rootView, id);
      if (vSportChart == null) {
        break missingId;
      }

      id = R.id.v_sport_text1;
      TextView vSportText1 = ViewBindings.findChildViewById(rootView, id);
      if (vSportText1 == null) {
        break missingId;
      }

      id = R.id.v_sport_text2;
      TextView vSportText2 = ViewBindings.findChildViewById(rootView, id);
      if (vSportText2 == null) {
        break missingId;
      }

      id = R.id.v_sport_text3;
      TextView vSportText3 = ViewBindings.findChildViewById(rootView, id);
      if (vSportText3 == null) {
        break missingId;
      }

      id = R.id.v_sport_time;
      TextView vSportTime = ViewBindings.findChildViewById(rootView, id);
      if (vSportTime == null) {
        break missingId;
      }

      // All six views were found; the cast throws ClassCastException unless the layout's root is a
      // ConstraintLayout.
      return new ItemRvModuleSportVXtBinding((ConstraintLayout) rootView, vSportCardBgImage,
          vSportChart, vSportText1, vSportText2, vSportText3, vSportTime);
    }
    // If text1 and the time views are both absent, the search ends at text1, so the message names
    // only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
