/*
 * Binds the two required views of the dialog_fragment_home_page_ad layout, ad_picture and close,
 * to fields under a LinearLayout root. Both inflate methods end in bind. bind looks up ad_picture,
 * then close, and throws naming whichever is missing first.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogFragmentHomePageAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView adPicture;

  @NonNull
  public final ImageView close;

  /**
   * Only bind calls this, after both views were found.
   */
  private DialogFragmentHomePageAdBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView adPicture, @NonNull ImageView close) {
    this.rootView = rootView;
    this.adPicture = adPicture;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHomePageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * after an unattached inflate.
   */
  @NonNull
  public static DialogFragmentHomePageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_home_page_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHomePageAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_picture;
      ShapeableImageView adPicture = ViewBindings.findChildViewById(rootView, id);
      if (adPicture == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogFragmentHomePageAdBinding((LinearLayout) rootView, adPicture, close);
    }
    // If ad_picture is missing, close is never looked up and the message names ad_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
