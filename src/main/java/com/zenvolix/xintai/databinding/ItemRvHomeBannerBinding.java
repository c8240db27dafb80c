/*
 * Binds the home banner item, whose ConstraintLayout root holds one ShapeableImageView. inflate
 * creates the layout and passes it to bind. bind requires img_banner and throws
 * NullPointerException naming it when it is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvHomeBannerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgBanner;

  private ItemRvHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the banner root is returned and bind searches its tree; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.item_rv_home_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHomeBannerBinding bind(@NonNull View rootView) {
    // With a single required view, the failure is thrown inline rather than through a labeled
    // block.
    int id = R.id.img_banner;
    ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
    if (imgBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when img_banner was found.
    return new ItemRvHomeBannerBinding((ConstraintLayout) rootView, imgBanner);
  }
}
