/*
 * Binds the item_rv_permission_desc row, a ConstraintLayout with two ImageViews and three
 * TextViews, to typed fields. inflate builds the view tree and hands its root to bind. bind
 * searches for the five ids in field order and calls the private constructor only when all are
 * found; otherwise it throws with the missing id's name.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvPermissionDescBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot returns it without a further
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView permissionName;

  @NonNull
  public final TextView permissionStatus;

  /**
   * Parameters arrive in the same order as the fields, and bind supplies them already checked for
   * null.
   */
  private ItemRvPermissionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView permissionDesc,
      @NonNull ImageView permissionIcon, @NonNull TextView permissionName,
      @NonNull TextView permissionStatus) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.permissionDesc = permissionDesc;
    this.permissionIcon = permissionIcon;
    this.permissionName = permissionName;
    this.permissionStatus = permissionStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_permission_desc, parent, false);
    // Attaching after inflation, rather than through inflate, keeps root pointing at the layout
    // root. A true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPermissionDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: with arrowIcon and permissionDesc present but permission_icon missing, the block
    // breaks at the third step with id equal to R.id.permission_icon, and permission_name and
    // permission_status are never looked up.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.permission_status;
      TextView permissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatus == null) {
        break missingId;
      }

      return new ItemRvPermissionDescBinding((ConstraintLayout) rootView, arrowIcon, permissionDesc,
          permissionIcon, permissionName, permissionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
