/*
 * Binds the item_rv_chat_record layout, whose ConstraintLayout root holds an avatar image and text
 * views for a name, a message time, a preview message and an unread tip. Both inflate methods feed
 * into bind, which looks up each child by id and throws on the first one it cannot find. The
 * contentLayout field is not looked up. It is the root itself cast to ConstraintLayout, so
 * contentLayout and getRoot() return the same object and a change through one shows on the other.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvChatRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView preMessage;

  @NonNull
  public final TextView unReadTip;

  private ItemRvChatRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView messageTime, @NonNull TextView name, @NonNull TextView preMessage,
      @NonNull TextView unReadTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.messageTime = messageTime;
    this.name = name;
    this.preMessage = preMessage;
    this.unReadTip = unReadTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the returned view is the item root and is
    // not attached unless requested below.
    View root = inflater.inflate(R.layout.item_rv_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvChatRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Unlike the lookups, this step never takes the break path, so id is not set for it. A root
      // of another type throws ClassCastException here instead. The next lookup sets id before
      // searching, so its failure is still reported correctly.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preMessage;
      TextView preMessage = ViewBindings.findChildViewById(rootView, id);
      if (preMessage == null) {
        break missingId;
      }

      id = R.id.unReadTip;
      TextView unReadTip = ViewBindings.findChildViewById(rootView, id);
      if (unReadTip == null) {
        break missingId;
      }

      // rootView is cast a second time here, which yields the same object already held in
      // contentLayout.
      return new ItemRvChatRecordBinding((ConstraintLayout) rootView, avatar, contentLayout,
          messageTime, name, preMessage, unReadTip);
    }
    // id holds the resource of the lookup that failed. With the avatar present but name absent,
    // for example, id is R.id.name and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
