/*
 * Wraps the item_rv_dialog_list layout, whose root is a lone TextView that serves as both the root
 * and the dialogListItem field.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvDialogListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dialogListItem;

  private ItemRvDialogListBinding(@NonNull TextView rootView, @NonNull TextView dialogListItem) {
    this.rootView = rootView;
    this.dialogListItem = dialogListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false here; any attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.item_rv_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDialogListBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view, and its message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    TextView dialogListItem = (TextView) rootView;

    return new ItemRvDialogListBinding((TextView) rootView, dialogListItem);
  }
}
