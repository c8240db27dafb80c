/*
 * Binds the children of the item_rv_module_sport_h layout to typed final fields, with the chart
 * typed as CircleProgressBar. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up seven required children in a fixed order, throws at the first one missing
 * with that ID in the message, and otherwise builds the binding through the private constructor. A
 * returned binding never has a null field, and getRoot returns the same root.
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
import com.zenvolix.xintai.view.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleSportHBinding implements ViewBinding {
  /**
   * Exactly the view passed to bind, cast to ConstraintLayout; returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hSportCardBgImage;

  @NonNull
  public final CircleProgressBar hSportChart;

  @NonNull
  public final ImageView hSportIcon;

  @NonNull
  public final TextView hSportText1;

  @NonNull
  public final TextView hSportText2;

  @NonNull
  public final TextView hSportText3;

  @NonNull
  public final TextView hSportTime;

  /**
   * Private, so the only instances are those bind creates after all seven lookups succeed.
   */
  private ItemRvModuleSportHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hSportCardBgImage, @NonNull CircleProgressBar hSportChart,
      @NonNull ImageView hSportIcon, @NonNull TextView hSportText1, @NonNull TextView hSportText2,
      @NonNull TextView hSportText3, @NonNull TextView hSportTime) {
    this.rootView = rootView;
    this.hSportCardBgImage = hSportCardBgImage;
    this.hSportChart = hSportChart;
    this.hSportIcon = hSportIcon;
    this.hSportText1 = hSportText1;
    this.hSportText2 = hSportText2;
    this.hSportText3 = hSportText3;
    this.hSportTime = hSportTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSportHBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached, and the inflater has no parent from which to
    // build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSportHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; the addView call does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_module_sport_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSportHBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed check breaks here with id still holding the ID just looked up; because the
    // block ends in a return, the code after it runs only for a missing view.
    missingId: {
      id = R.id.h_sport_card_bg_image;
      ShapeableImageView hSportCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hSportCardBgImage == null) {
        break missingId;
      }

      id = R.id.h_sport_chart;
      CircleProgressBar hSportChart = ViewBindings.findChildViewById(rootView, id);
      if (hSportChart == null) {
        break missingId;
      }

      id = R.id.h_sport_icon;
      ImageView hSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (hSportIcon == null) {
        break missingId;
      }

      id = R.id.h_sport_text1;
      TextView hSportText1 = ViewBindings.findChildViewById(rootView, id);
      if (hSportText1 == null) {
        break missingId;
      }

      id = R.id.h_sport_text2;
      TextView hSportText2 = ViewBindings.findChildViewById(rootView, id);
      if (hSportText2 == null) {
        break missingId;
      }

      id = R.id.h_sport_text3;
      TextView hSportText3 = ViewBindings.findChildViewById(rootView, id);
      if (hSportText3 == null) {
        break missingId;
      }

      id = R.id.h_sport_time;
      TextView hSportTime = ViewBindings.findChildViewById(rootView, id);
      if (hSportTime == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new ItemRvModuleSportHBinding((ConstraintLayout) rootView, hSportCardBgImage,
          hSportChart, hSportIcon, hSportText1, hSportText2, hSportText3, hSportTime);
    }
    // Missing both the icon and text3 views, the search halts at the icon, so the message names
    // the icon's ID alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
