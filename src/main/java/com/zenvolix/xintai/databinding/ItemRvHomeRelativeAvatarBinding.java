/*
 * Binds a relative's avatar item: a FrameLayout root holding an AvatarView and an unread dot view.
 * inflate creates the item and delegates to bind. bind requires both ids and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;

public final class ItemRvHomeRelativeAvatarBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, throwing ClassCastException for another root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView relativeListAvatar;

  /**
   * A plain View, so any view class carrying the unreadDot id is accepted.
   */
  @NonNull
  public final View unreadDot;

  private ItemRvHomeRelativeAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView relativeListAvatar, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.relativeListAvatar = relativeListAvatar;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHomeRelativeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHomeRelativeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this item's root rather than the parent.
    View root = inflater.inflate(R.layout.item_rv_home_relative_avatar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHomeRelativeAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is recorded before each lookup so a break leaves the missing view's id; a missing
      // avatar is reported before the dot is checked.
      id = R.id.relativeListAvatar;
      // The lookup returns whatever view has this id, so a view that is not an AvatarView fails
      // with ClassCastException when assigned.
      AvatarView relativeListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relativeListAvatar == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // Built only when both views were found.
      return new ItemRvHomeRelativeAvatarBinding((FrameLayout) rootView, relativeListAvatar,
          unreadDot);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
