/*
 * Binds dialog_fragment_tongue_front_tip to ten child views under a LinearLayout root: ImageViews,
 * TextViews and one MaterialButton. Inflation follows one path. inflate creates the root without
 * letting the inflater attach it, adds it to the parent if asked, then bind resolves each child by
 * id in a fixed order. The first null lookup exits to a single throw that names that id. The start
 * and title ids are read from the com.drake.brv R class.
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
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentTongueFrontTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * pre, pre1, pre2 and pre3 share one type, so swapping their positions in the constructor call
   * would still compile, and bind keeps them in id order.
   */
  @NonNull
  public final TextView pre;

  @NonNull
  public final TextView pre1;

  @NonNull
  public final TextView pre2;

  @NonNull
  public final TextView pre3;

  @NonNull
  public final ImageView preImg;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tongueSampleImg;

  /**
   * Eleven parameters, the root plus ten views of three types, each one already checked non-null
   * by bind.
   */
  private DialogFragmentTongueFrontTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView pre, @NonNull TextView pre1,
      @NonNull TextView pre2, @NonNull TextView pre3, @NonNull ImageView preImg,
      @NonNull MaterialButton start, @NonNull TextView subtitle1, @NonNull TextView title,
      @NonNull ImageView tongueSampleImg) {
    this.rootView = rootView;
    this.close = close;
    this.pre = pre;
    this.pre1 = pre1;
    this.pre2 = pre2;
    this.pre3 = pre3;
    this.preImg = preImg;
    this.start = start;
    this.subtitle1 = subtitle1;
    this.title = title;
    this.tongueSampleImg = tongueSampleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTongueFrontTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTongueFrontTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding needs the layout root itself, which is why attachToRoot stays false and any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_tongue_front_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTongueFrontTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // For a layout without pre2, close, pre and pre1 resolve, then the break leaves id at
    // R.id.pre2, and the remaining six lookups never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pre;
      TextView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.pre1;
      TextView pre1 = ViewBindings.findChildViewById(rootView, id);
      if (pre1 == null) {
        break missingId;
      }

      id = R.id.pre2;
      TextView pre2 = ViewBindings.findChildViewById(rootView, id);
      if (pre2 == null) {
        break missingId;
      }

      id = R.id.pre3;
      TextView pre3 = ViewBindings.findChildViewById(rootView, id);
      if (pre3 == null) {
        break missingId;
      }

      id = R.id.preImg;
      ImageView preImg = ViewBindings.findChildViewById(rootView, id);
      if (preImg == null) {
        break missingId;
      }

      // Uses the id constant from com.drake.brv.R, and the view found must also be a
      // MaterialButton, or the assignment throws ClassCastException.
      id = com.drake.brv.R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      // title also uses the library's id constant, while subtitle1 above uses the app's own R
      // class.
      id = com.drake.brv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tongueSampleImg;
      ImageView tongueSampleImg = ViewBindings.findChildViewById(rootView, id);
      if (tongueSampleImg == null) {
        break missingId;
      }

      return new DialogFragmentTongueFrontTipBinding((LinearLayout) rootView, close, pre, pre1,
          pre2, pre3, preImg, start, subtitle1, title, tongueSampleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
