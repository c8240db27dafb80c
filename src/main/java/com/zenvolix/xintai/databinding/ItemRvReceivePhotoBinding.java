/*
 * Binds the item_rv_receive_photo layout, whose LinearLayout root is the only view held; bind
 * searches for no children and just wraps the root.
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

public final class ItemRvReceivePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRvReceivePhotoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReceivePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReceivePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; addView with attachToParent true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_rv_receive_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReceivePhotoBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemRvReceivePhotoBinding((LinearLayout) rootView);
  }
}
