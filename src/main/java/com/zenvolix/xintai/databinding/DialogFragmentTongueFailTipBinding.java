/*
 * Binds dialog_fragment_tongue_fail_tip into an object holding an ImageView, a MaterialButton and
 * a TextView under a LinearLayout root. Both inflate overloads end in bind, which checks for the
 * three children in order before building the instance.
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

public final class DialogFragmentTongueFailTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton reRec;

  /**
   * Bound as a TextView only, and its text is not set here.
   */
  @NonNull
  public final TextView reason;

  private DialogFragmentTongueFailTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull MaterialButton reRec, @NonNull TextView reason) {
    this.rootView = rootView;
    this.close = close;
    this.reRec = reRec;
    this.reason = reason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTongueFailTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout params that the XML root declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTongueFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_tongue_fail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTongueFailTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // If re_rec is absent, close is found, the break leaves id at R.id.re_rec, and reason is never
    // looked up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.re_rec;
      // A view under re_rec that is not a MaterialButton fails the implicit cast here with
      // ClassCastException, instead of producing the absent-view error.
      MaterialButton reRec = ViewBindings.findChildViewById(rootView, id);
      if (reRec == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      return new DialogFragmentTongueFailTipBinding((LinearLayout) rootView, close, reRec, reason);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
