/*
 * Gives typed access to the avatar-and-name list item: a LinearLayout root holding an AvatarView
 * and a TextView. inflate creates the tree and hands it to bind. bind finds both children by id,
 * avatar first, and throws a NullPointerException naming the first one that is absent.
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
import com.zenvolix.xintai.view.AvatarView;

public final class ItemRvAvatarNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView name;

  private ItemRvAvatarNameBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAvatarNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAvatarNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_avatar_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAvatarNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and leaves this labelled block for the shared throw; reaching
    // the return means both views exist.
    missingId: {
      AvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemRvAvatarNameBinding((LinearLayout) rootView, avatar, name);
    }
    // For example, a layout lacking the name view yields "Missing required view with ID: "
    // followed by a resource name ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
