/*
 * Binds dialog_fragment_tongue_back_tip: a LinearLayout root with two ImageViews, a MaterialButton
 * and two TextViews. inflate passes the new root to bind, which looks up five ids and either
 * returns the holder or throws an exception naming the first id not found. Two of those ids, start
 * and title, are read from the com.drake.brv R class instead of the app's own.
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

public final class DialogFragmentTongueBackTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed as MaterialButton, so the view found under the start id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tongueSampleImg;

  private DialogFragmentTongueBackTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull MaterialButton start, @NonNull TextView subtitle1,
      @NonNull TextView title, @NonNull ImageView tongueSampleImg) {
    this.rootView = rootView;
    this.close = close;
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
  public static DialogFragmentTongueBackTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTongueBackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout params from the
    // parent without attaching the root.
    View root = inflater.inflate(R.layout.dialog_fragment_tongue_back_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTongueBackTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // An absent title stops the lookups after close, start and subtitle1 succeed, leaving id equal
    // to the library's title id for the message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The id constant comes from the library's R class, and the lookup finds a child only if a
      // view in the layout carries that same id value.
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

      return new DialogFragmentTongueBackTipBinding((LinearLayout) rootView, close, start,
          subtitle1, title, tongueSampleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
