/*
 * Binds the layout item_rv_module_sleep_v_xt to typed references for nine named children: two
 * ImageViews, a ShapeableImageView background, a NewSleepBar and five TextViews. Unlike the other
 * sleep bindings, it uses NewSleepBar instead of SleepBar and has no icon field. Both inflate
 * overloads end in bind, which can also be applied to a view that is already inflated. bind
 * resolves the children by id in a fixed order, starting with vLittleSleepPlaceholder, and
 * constructs the instance only when all are found. The object holds only final view references.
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
import com.zenvolix.xintai.view.NewSleepBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleSleepVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vLittleSleepPlaceholder;

  @NonNull
  public final ShapeableImageView vSleepCardBgImage;

  /**
   * Typed as NewSleepBar, unlike the SleepBar used by the other sleep bindings.
   */
  @NonNull
  public final NewSleepBar vSleepChart;

  @NonNull
  public final ImageView vSleepPlaceholder;

  @NonNull
  public final TextView vSleepRisk;

  @NonNull
  public final TextView vSleepText1;

  @NonNull
  public final TextView vSleepText2;

  @NonNull
  public final TextView vSleepText3;

  @NonNull
  public final TextView vSleepTime;

  /**
   * Only bind calls this constructor, after all nine lookups succeeded, so none of the fields is
   * null.
   */
  private ItemRvModuleSleepVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vLittleSleepPlaceholder,
      @NonNull ShapeableImageView vSleepCardBgImage, @NonNull NewSleepBar vSleepChart,
      @NonNull ImageView vSleepPlaceholder, @NonNull TextView vSleepRisk,
      @NonNull TextView vSleepText1, @NonNull TextView vSleepText2, @NonNull TextView vSleepText3,
      @NonNull TextView vSleepTime) {
    this.rootView = rootView;
    this.vLittleSleepPlaceholder = vLittleSleepPlaceholder;
    this.vSleepCardBgImage = vSleepCardBgImage;
    this.vSleepChart = vSleepChart;
    this.vSleepPlaceholder = vSleepPlaceholder;
    this.vSleepRisk = vSleepRisk;
    this.vSleepText1 = vSleepText1;
    this.vSleepText2 = vSleepText2;
    this.vSleepText3 = vSleepText3;
    this.vSleepTime = vSleepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view instance that bind received.
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSleepVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSleepVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A supplied parent only supplies layout params, and
    // attachment is decided below.
    View root = inflater.inflate(R.layout.item_rv_module_sleep_v_xt, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases.
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSleepVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks to the throw, leaving id at the missing id. vLittleSleepPlaceholder
    // is checked first, so it is reported ahead of any other absent child.
    missingId: {
      id = R.id.vLittleSleepPlaceholder;
      ImageView vLittleSleepPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vLittleSleepPlaceholder == null) {
        break missingId;
      }

      id = R.id.vSleepCardBgImage;
      ShapeableImageView vSleepCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vSleepCardBgImage == null) {
        break missingId;
      }

      id = R.id.vSleepChart;
      NewSleepBar vSleepChart = ViewBindings.findChildViewById(rootView, id);
      if (vSleepChart == null) {
        break missingId;
      }

      id = R.id.vSleepPlaceholder;
      ImageView vSleepPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vSleepPlaceholder == null) {
        break missingId;
      }

      id = R.id.vSleepRisk;
      TextView vSleepRisk = ViewBindings.findChildViewById(rootView, id);
      if (vSleepRisk == null) {
        break missingId;
      }

      id = R.id.vSleepText1;
      TextView vSleepText1 = ViewBindings.findChildViewById(rootView, id);
      if (vSleepText1 == null) {
        break missingId;
      }

      id = R.id.vSleepText2;
      TextView vSleepText2 = ViewBindings.findChildViewById(rootView, id);
      if (vSleepText2 == null) {
        break missingId;
      }

      id = R.id.vSleepText3;
      TextView vSleepText3 = ViewBindings.findChildViewById(rootView, id);
      if (vSleepText3 == null) {
        break missingId;
      }

      id = R.id.vSleepTime;
      TextView vSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (vSleepTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ItemRvModuleSleepVXtBinding((ConstraintLayout) rootView, vLittleSleepPlaceholder,
          vSleepCardBgImage, vSleepChart, vSleepPlaceholder, vSleepRisk, vSleepText1, vSleepText2,
          vSleepText3, vSleepTime);
    }
    // Resolves the failing id to its resource name for the message. The call throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every view is required, so one absence ends the bind with this exception and no instance is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
