/*
 * Binds one page of a guidance pager: a title, a description and an image inside a
 * ConstraintLayout root. The three-argument inflate takes the pager's container as parent so the
 * page gets that container's layout parameters, and attaching stays optional. bind checks the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first one missing.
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

public final class ItemPagerGuidanceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once and never reassigned, so one binding can serve a reused page view by updating the
   * text and image through these fields.
   */
  @NonNull
  public final TextView guidanceDesc;

  @NonNull
  public final ImageView guidanceImage;

  @NonNull
  public final TextView guidanceTitle;

  private ItemPagerGuidanceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guidanceDesc, @NonNull ImageView guidanceImage,
      @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceDesc = guidanceDesc;
    this.guidanceImage = guidanceImage;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerGuidanceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerGuidanceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the page size itself from the parent
    // without being added to it. A caller that adds pages itself should keep attachToParent false.
    View root = inflater.inflate(R.layout.item_pager_guidance_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerGuidanceContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is description, image, title. If both description and title were missing, only
      // the description's id would be reported.
      id = R.id.guidanceDesc;
      TextView guidanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDesc == null) {
        break missingId;
      }

      id = R.id.guidanceImage;
      ImageView guidanceImage = ViewBindings.findChildViewById(rootView, id);
      if (guidanceImage == null) {
        break missingId;
      }

      id = R.id.guidanceTitle;
      TextView guidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ItemPagerGuidanceContentBinding((ConstraintLayout) rootView, guidanceDesc,
          guidanceImage, guidanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
