/*
 * Gives typed access to the item_rv_module_blood_fats_v_xt card row: a ConstraintLayout with a
 * ShapeableImageView background, a BloodFatsIndicatorBar chart, a risk text, three numbered texts
 * and a time text. Both inflate overloads inflate detached, attach on request and call bind, and
 * bind can also wrap a root inflated elsewhere. bind resolves the seven children in a fixed order,
 * from the background image to the time text, and builds the binding only when all are found. The
 * first missing view ends the lookups, and its resource name is reported in a
 * NullPointerException.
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

public final class ItemRvModuleBloodFatsVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vBfCardBgImage;

  /**
   * A custom view from the app's view package rather than a platform widget, so the layout must
   * declare that class at v_bf_chart.
   */
  @NonNull
  public final BloodFatsIndicatorBar vBfChart;

  @NonNull
  public final TextView vBfRisk;

  /**
   * vBfText1 to vBfText3 map to the ids v_bf_text1 to v_bf_text3, with snake-case ids becoming
   * camel-case field names.
   */
  @NonNull
  public final TextView vBfText1;

  @NonNull
  public final TextView vBfText2;

  @NonNull
  public final TextView vBfText3;

  @NonNull
  public final TextView vBfTime;

  private ItemRvModuleBloodFatsVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vBfCardBgImage, @NonNull BloodFatsIndicatorBar vBfChart,
      @NonNull TextView vBfRisk, @NonNull TextView vBfText1, @NonNull TextView vBfText2,
      @NonNull TextView vBfText3, @NonNull TextView vBfTime) {
    this.rootView = rootView;
    this.vBfCardBgImage = vBfCardBgImage;
    this.vBfChart = vBfChart;
    this.vBfRisk = vBfRisk;
    this.vBfText1 = vBfText1;
    this.vBfText2 = vBfText2;
    this.vBfText3 = vBfText3;
    this.vBfTime = vBfTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleBloodFatsVXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleBloodFatsVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation also constructs the custom BloodFatsIndicatorBar, so an error while building that
    // view is thrown here, before bind runs.
    View root = inflater.inflate(R.layout.item_rv_module_blood_fats_v_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleBloodFatsVXtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order follows the constructor parameters; if both v_bf_chart and v_bf_time are
    // absent, only v_bf_chart is reported because it is checked first.
    missingId: {
      id = R.id.v_bf_card_bg_image;
      ShapeableImageView vBfCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vBfCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_bf_chart;
      // The assignment casts to BloodFatsIndicatorBar, so a plain View at this id throws
      // ClassCastException rather than breaking out.
      BloodFatsIndicatorBar vBfChart = ViewBindings.findChildViewById(rootView, id);
      if (vBfChart == null) {
        break missingId;
      }

      id = R.id.v_bf_risk;
      TextView vBfRisk = ViewBindings.findChildViewById(rootView, id);
      if (vBfRisk == null) {
        break missingId;
      }

      id = R.id.v_bf_text1;
      TextView vBfText1 = ViewBindings.findChildViewById(rootView, id);
      if (vBfText1 == null) {
        break missingId;
      }

      id = R.id.v_bf_text2;
      TextView vBfText2 = ViewBindings.findChildViewById(rootView, id);
      if (vBfText2 == null) {
        break missingId;
      }

      id = R.id.v_bf_text3;
      TextView vBfText3 = ViewBindings.findChildViewById(rootView, id);
      if (vBfText3 == null) {
        break missingId;
      }

      id = R.id.v_bf_time;
      TextView vBfTime = ViewBindings.findChildViewById(rootView, id);
      if (vBfTime == null) {
        break missingId;
      }

      // All seven views were found; the root cast still requires the layout root to be a
      // ConstraintLayout.
      return new ItemRvModuleBloodFatsVXtBinding((ConstraintLayout) rootView, vBfCardBgImage,
          vBfChart, vBfRisk, vBfText1, vBfText2, vBfText3, vBfTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
