/*
 * Binds the face tip dialog layout to nine typed fields: a LinearLayout root holding a close icon,
 * title and subtitle texts, three pre texts, two images and a MaterialButton named start. Both
 * inflate overloads lead to bind, which checks the nine ids in a fixed order. It throws a
 * NullPointerException naming the first missing id, so only a full set produces a binding. The
 * binding keeps no state beyond these view references, set once in the constructor.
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

public final class DialogFragmentFaceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView pre;

  @NonNull
  public final TextView pre1;

  @NonNull
  public final TextView pre2;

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
   * Private. pre, pre1 and pre2 share a type and sit side by side, so their argument order here
   * and in bind must stay the same, or the fields would point at the wrong views.
   */
  private DialogFragmentFaceTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView pre, @NonNull TextView pre1, @NonNull TextView pre2,
      @NonNull ImageView preImg, @NonNull MaterialButton start, @NonNull TextView subtitle1,
      @NonNull TextView title, @NonNull ImageView tongueSampleImg) {
    this.rootView = rootView;
    this.close = close;
    this.pre = pre;
    this.pre1 = pre1;
    this.pre2 = pre2;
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
  public static DialogFragmentFaceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFaceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. Attaching is done below only when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_face_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFaceTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run in field order. If preImg and tongueSampleImg are both missing, the checks
    // stop at preImg, the fifth, and the error names it.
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

      id = R.id.preImg;
      ImageView preImg = ViewBindings.findChildViewById(rootView, id);
      if (preImg == null) {
        break missingId;
      }

      id = R.id.start;
      // The generic findChildViewById result is cast to MaterialButton at this assignment, so
      // another view type under this id throws ClassCastException here.
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tongueSampleImg;
      ImageView tongueSampleImg = ViewBindings.findChildViewById(rootView, id);
      if (tongueSampleImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; this line is reached only when all nine views are
      // non-null.
      return new DialogFragmentFaceTipBinding((LinearLayout) rootView, close, pre, pre1, pre2,
          preImg, start, subtitle1, title, tongueSampleImg);
    }
    // Resolves the int id left by the last assignment into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
