/*
 * Binds a home list item made of an ImageView and a TextView under a LinearLayout root. The
 * inflate overloads create the item and delegate to bind. bind requires ht_img and then ht_text,
 * and throws at the first one it cannot find.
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

public final class ItemRvHomeHtBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView htImg;

  @NonNull
  public final TextView htText;

  private ItemRvHomeHtBinding(@NonNull LinearLayout rootView, @NonNull ImageView htImg,
      @NonNull TextView htText) {
    this.rootView = rootView;
    this.htImg = htImg;
    this.htText = htText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHomeHtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is not attached and its root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHomeHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root, not the parent.
    View root = inflater.inflate(R.layout.item_rv_home_ht, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHomeHtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the break leaves the missing view's id; if ht_img is
      // absent, ht_text is not checked and ht_img is reported.
      id = R.id.ht_img;
      ImageView htImg = ViewBindings.findChildViewById(rootView, id);
      if (htImg == null) {
        break missingId;
      }

      id = R.id.ht_text;
      TextView htText = ViewBindings.findChildViewById(rootView, id);
      if (htText == null) {
        break missingId;
      }

      // Reached only when both views exist.
      return new ItemRvHomeHtBinding((LinearLayout) rootView, htImg, htText);
    }
    // Looks up the readable resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
