/*
 * Binds an HRV reference image item: a description TextView and an ImageView under a LinearLayout
 * root. The inflate overloads build the item and hand its root to bind. bind requires imgDesc and
 * then referImg, throws NullPointerException naming the first one it cannot find, and otherwise
 * returns a binding with both references.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvHrvReferenceImgBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgDesc;

  @NonNull
  public final ImageView referImg;

  private ItemRvHrvReferenceImgBinding(@NonNull LinearLayout rootView, @NonNull TextView imgDesc,
      @NonNull ImageView referImg) {
    this.rootView = rootView;
    this.imgDesc = imgDesc;
    this.referImg = referImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHrvReferenceImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHrvReferenceImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this item's root; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.item_rv_hrv_reference_img, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHrvReferenceImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the missing id; if imgDesc is absent,
      // referImg is never checked.
      id = R.id.imgDesc;
      TextView imgDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgDesc == null) {
        break missingId;
      }

      id = R.id.referImg;
      ImageView referImg = ViewBindings.findChildViewById(rootView, id);
      if (referImg == null) {
        break missingId;
      }

      // Reached only when both the description and the image were found.
      return new ItemRvHrvReferenceImgBinding((LinearLayout) rootView, imgDesc, referImg);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
