/*
 * Binds the item_rv_permission row, a LinearLayout with two TextViews, to typed fields. An
 * instance is made either through inflate, which always ends in bind, or by calling bind on an
 * existing view.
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

public final class ItemRvPermissionBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns this exact instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionName;

  private ItemRvPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionDesc, @NonNull TextView permissionName) {
    this.rootView = rootView;
    this.permissionDesc = permissionDesc;
    this.permissionName = permissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters suited to that parent, while
    // the returned view stays the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_rv_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // permission_desc is checked before permission_name. If both are absent, the exception names
    // permission_desc, because the block exits at the first miss.
    missingId: {
      id = R.id.permission_desc;
      TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      return new ItemRvPermissionBinding((LinearLayout) rootView, permissionDesc, permissionName);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
