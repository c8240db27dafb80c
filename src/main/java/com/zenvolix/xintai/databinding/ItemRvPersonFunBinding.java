/*
 * Binds the item_rv_person_fun layout, a LinearLayout with one ImageView and one TextView, to
 * typed fields. Every path to an instance passes through bind, which rejects a root that lacks
 * either child.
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

public final class ItemRvPersonFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both child fields are final and set once in the constructor, so a binding always refers to the
   * views it was bound to.
   */
  @NonNull
  public final ImageView pfImg;

  @NonNull
  public final TextView pfTitle;

  private ItemRvPersonFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView pfImg,
      @NonNull TextView pfTitle) {
    this.rootView = rootView;
    this.pfImg = pfImg;
    this.pfTitle = pfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false; inflate then builds the view without
    // parent layout parameters.
    View root = inflater.inflate(R.layout.item_rv_person_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonFunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // pf_img is looked up first, then pf_title. id keeps the last id tried, so the code after the
    // block knows which one was missing.
    missingId: {
      id = R.id.pf_img;
      ImageView pfImg = ViewBindings.findChildViewById(rootView, id);
      if (pfImg == null) {
        break missingId;
      }

      id = R.id.pf_title;
      TextView pfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pfTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemRvPersonFunBinding((LinearLayout) rootView, pfImg, pfTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
