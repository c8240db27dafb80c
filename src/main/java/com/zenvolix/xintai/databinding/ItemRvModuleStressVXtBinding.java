/*
 * Binds item_rv_module_stress_v_xt, whose ConstraintLayout root holds a card background image, a
 * BloodFatsIndicatorBar and five TextViews, into final fields. inflate creates the layout and
 * passes its root to bind, which can also be called directly on a root inflated elsewhere. bind
 * looks the children up in a fixed order and stops at the first miss. It reports that id by
 * resource name in a NullPointerException.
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
import com.zenvolix.xintai.view.BloodFatsIndicatorBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleStressVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView stressCardBgImg;

  @NonNull
  public final TextView stressDate;

  @NonNull
  public final BloodFatsIndicatorBar stressIndicator;

  @NonNull
  public final TextView stressLevelStr;

  @NonNull
  public final TextView stressSubtitle;

  @NonNull
  public final TextView stressValue;

  @NonNull
  public final TextView vBsText1;

  private ItemRvModuleStressVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView stressCardBgImg, @NonNull TextView stressDate,
      @NonNull BloodFatsIndicatorBar stressIndicator, @NonNull TextView stressLevelStr,
      @NonNull TextView stressSubtitle, @NonNull TextView stressValue, @NonNull TextView vBsText1) {
    this.rootView = rootView;
    this.stressCardBgImg = stressCardBgImg;
    this.stressDate = stressDate;
    this.stressIndicator = stressIndicator;
    this.stressLevelStr = stressLevelStr;
    this.stressSubtitle = stressSubtitle;
    this.stressValue = stressValue;
    this.vBsText1 = vBsText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleStressVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // layout params from its XML root until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleStressVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_module_stress_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleStressVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by break skips the return and reaches the error lines with id holding the
    // lookup that failed. If stress_level_str is missing, the three lookups before it succeeded,
    // the later three never run, and the message names stress_level_str.
    missingId: {
      id = R.id.stress_card_bg_img;
      ShapeableImageView stressCardBgImg = ViewBindings.findChildViewById(rootView, id);
      if (stressCardBgImg == null) {
        break missingId;
      }

      id = R.id.stress_date;
      TextView stressDate = ViewBindings.findChildViewById(rootView, id);
      if (stressDate == null) {
        break missingId;
      }

      id = R.id.stress_indicator;
      // The lookup is typed by the assignment, so if stress_indicator resolves to a view of
      // another class this line throws ClassCastException rather than breaking out.
      BloodFatsIndicatorBar stressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stressIndicator == null) {
        break missingId;
      }

      id = R.id.stress_level_str;
      TextView stressLevelStr = ViewBindings.findChildViewById(rootView, id);
      if (stressLevelStr == null) {
        break missingId;
      }

      id = R.id.stress_subtitle;
      TextView stressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stressSubtitle == null) {
        break missingId;
      }

      id = R.id.stress_value;
      TextView stressValue = ViewBindings.findChildViewById(rootView, id);
      if (stressValue == null) {
        break missingId;
      }

      id = R.id.v_bs_text1;
      TextView vBsText1 = ViewBindings.findChildViewById(rootView, id);
      if (vBsText1 == null) {
        break missingId;
      }

      return new ItemRvModuleStressVXtBinding((ConstraintLayout) rootView, stressCardBgImg,
          stressDate, stressIndicator, stressLevelStr, stressSubtitle, stressValue, vBsText1);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing entry, for example id/stress_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
