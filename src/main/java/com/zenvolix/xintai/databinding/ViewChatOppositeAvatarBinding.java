/*
 * Wraps view_chat_opposite_avatar, whose root is itself an AvatarView, so there are no children to
 * look up. Both inflate overloads create the view and pass it to bind, which rejects null and
 * casts the root. The same object is then exposed both as the root and as oppositeAvatar.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;

public final class ViewChatOppositeAvatarBinding implements ViewBinding {
  private final AvatarView rootView;

  public final AvatarView oppositeAvatar;

  private ViewChatOppositeAvatarBinding(AvatarView rootView, AvatarView oppositeAvatar) {
    this.rootView = rootView;
    this.oppositeAvatar = oppositeAvatar;
  }

  @Override
  public AvatarView getRoot() {
    return rootView;
  }

  public static ViewChatOppositeAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChatOppositeAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_opposite_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatOppositeAvatarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // oppositeAvatar is the root cast, not a child lookup, so oppositeAvatar and getRoot always
    // return the same instance.
    AvatarView oppositeAvatar = (AvatarView) rootView;
    return new ViewChatOppositeAvatarBinding((AvatarView) rootView, oppositeAvatar);
  }
}
