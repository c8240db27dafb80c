/*
 * Gives typed access to a sent-photo row whose layout exposes no child views with ids, only its
 * LinearLayout root. inflate builds the tree and passes it to bind, and bind wraps the root
 * without any lookups.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvSendPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRvSendPhotoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSendPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_send_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSendPhotoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only one made. A null root throws
    // NullPointerException with the message rootView, while a non-LinearLayout root throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRvSendPhotoBinding((LinearLayout) rootView);
  }
}
