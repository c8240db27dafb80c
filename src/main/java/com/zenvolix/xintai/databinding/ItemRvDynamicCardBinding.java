/*
 * Wraps the item_rv_dynamic_card layout: a ShapeableImageView icon, a title, a subtitle and a
 * right arrow in a ConstraintLayout root. The inflate overloads build the tree and call bind. bind
 * looks up icon, arrow, subtitle and title in that order, then either returns the holder or throws
 * naming the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvDynamicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the view with this id must be that class or a subclass for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView dynamicCardIcon;

  @NonNull
  public final ImageView dynamicCardRightArrow;

  @NonNull
  public final TextView dynamicCardSubTitle;

  @NonNull
  public final TextView dynamicCardTitle;

  private ItemRvDynamicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView dynamicCardIcon, @NonNull ImageView dynamicCardRightArrow,
      @NonNull TextView dynamicCardSubTitle, @NonNull TextView dynamicCardTitle) {
    this.rootView = rootView;
    this.dynamicCardIcon = dynamicCardIcon;
    this.dynamicCardRightArrow = dynamicCardRightArrow;
    this.dynamicCardSubTitle = dynamicCardSubTitle;
    this.dynamicCardTitle = dynamicCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root; the parent, if given, only sets
    // its layout params.
    View root = inflater.inflate(R.layout.item_rv_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDynamicCardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookup order follows field order, so when several views are missing the message names the
      // earliest of icon, arrow, subtitle and title.
      id = R.id.dynamicCardIcon;
      ShapeableImageView dynamicCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCardIcon == null) {
        break missingId;
      }

      id = R.id.dynamicCardRightArrow;
      ImageView dynamicCardRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCardRightArrow == null) {
        break missingId;
      }

      id = R.id.dynamicCardSubTitle;
      TextView dynamicCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCardSubTitle == null) {
        break missingId;
      }

      id = R.id.dynamicCardTitle;
      TextView dynamicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCardTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the lookups above do not check the root's type.
      return new ItemRvDynamicCardBinding((ConstraintLayout) rootView, dynamicCardIcon,
          dynamicCardRightArrow, dynamicCardSubTitle, dynamicCardTitle);
    }
    // id still holds the failed lookup, so getResourceName yields a full name of the form
    // package:id/dynamicCardTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
