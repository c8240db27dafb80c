/*
 * Binds the view_home_dynamic_card layout, a ConstraintLayout root with five views found by id
 * beneath it. Calls go from inflate to bind to the private constructor; bind can also be used on a
 * tree inflated elsewhere. The root is exposed twice, through getRoot and as
 * healthDynamicCardLayout. bind throws, naming the first absent id, instead of returning a partial
 * binding.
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

public final class ViewHomeDynamicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView healthDynamicCardBg;

  @NonNull
  public final ShapeableImageView healthDynamicCardIcon;

  /**
   * Holds the root itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout healthDynamicCardLayout;

  @NonNull
  public final ImageView healthDynamicCardRightArrow;

  @NonNull
  public final TextView healthDynamicCardSubTitle;

  @NonNull
  public final TextView healthDynamicCardTitle;

  /**
   * Private; only bind constructs it, after every lookup has returned a non-null view.
   */
  private ViewHomeDynamicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView healthDynamicCardBg,
      @NonNull ShapeableImageView healthDynamicCardIcon,
      @NonNull ConstraintLayout healthDynamicCardLayout,
      @NonNull ImageView healthDynamicCardRightArrow,
      @NonNull TextView healthDynamicCardSubTitle, @NonNull TextView healthDynamicCardTitle) {
    this.rootView = rootView;
    this.healthDynamicCardBg = healthDynamicCardBg;
    this.healthDynamicCardIcon = healthDynamicCardIcon;
    this.healthDynamicCardLayout = healthDynamicCardLayout;
    this.healthDynamicCardRightArrow = healthDynamicCardRightArrow;
    this.healthDynamicCardSubTitle = healthDynamicCardSubTitle;
    this.healthDynamicCardTitle = healthDynamicCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, addView on the given parent does
    // the attaching, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_home_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDynamicCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each break jumps past the return to the throw, with id left on the view that was not found.
    missingId: {
      id = R.id.healthDynamicCardBg;
      ShapeableImageView healthDynamicCardBg = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardBg == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardIcon;
      ShapeableImageView healthDynamicCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardIcon == null) {
        break missingId;
      }

      // This cast sits between the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException only if the first two views were found, and before the last three are
      // searched.
      ConstraintLayout healthDynamicCardLayout = (ConstraintLayout) rootView;

      id = R.id.healthDynamicCardRightArrow;
      ImageView healthDynamicCardRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardRightArrow == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardSubTitle;
      TextView healthDynamicCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardSubTitle == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardTitle;
      TextView healthDynamicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView and is also passed as healthDynamicCardLayout.
      return new ViewHomeDynamicCardBinding((ConstraintLayout) rootView, healthDynamicCardBg,
          healthDynamicCardIcon, healthDynamicCardLayout, healthDynamicCardRightArrow,
          healthDynamicCardSubTitle, healthDynamicCardTitle);
    }
    // If healthDynamicCardSubTitle is absent, the three earlier lookups succeed, id is
    // R.id.healthDynamicCardSubTitle, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
