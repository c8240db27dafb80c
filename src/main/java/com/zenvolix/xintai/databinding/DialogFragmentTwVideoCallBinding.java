/*
 * Binds the dialog_fragment_tw_video_call layout, whose root is a LinearLayout, to three TextView
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind builds an
 * instance only when all three children are found, and otherwise throws naming the first missing
 * id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentTwVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView videoCallTitle;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private DialogFragmentTwVideoCallBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull TextView phoneNum, @NonNull TextView videoCallTitle) {
    this.rootView = rootView;
    this.copy = copy;
    this.phoneNum = phoneNum;
    this.videoCallTitle = videoCallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTwVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTwVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attach stays false, so the inflated root is
    // returned rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_tw_video_call, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTwVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.videoCallTitle;
      TextView videoCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoCallTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentTwVideoCallBinding((LinearLayout) rootView, copy, phoneNum,
          videoCallTitle);
    }
    // id holds the lookup that broke out. For example, if phoneNum and videoCallTitle are both
    // missing, only phoneNum is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
