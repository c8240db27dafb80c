/*
 * Binds the item_rv_received_comment layout: a ConstraintLayout root and eight children, namely
 * two ShapeableImageViews, five TextViews and one plain View, unread_dot. bind looks them up one
 * at a time in a fixed order and stops at the first that is missing, throwing a
 * NullPointerException that names it. Only when all eight are found does it call the private
 * constructor. The inflate overloads create the view tree, optionally add it to a parent, and
 * delegate to bind, so every route to an instance passes the same checks.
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

public final class ItemRvReceivedCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView commentArticleCover;

  @NonNull
  public final TextView commentNotificationContent;

  @NonNull
  public final ShapeableImageView commentNotificationIcon;

  @NonNull
  public final TextView commentNotificationOriginContent;

  @NonNull
  public final TextView commentNotificationTime;

  @NonNull
  public final TextView commentNotificationTitle;

  @NonNull
  public final TextView reply;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View unreadDot;

  /**
   * Private, so bind is the sole way to build an instance and every reference it receives has
   * already been null-checked.
   */
  private ItemRvReceivedCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView commentArticleCover,
      @NonNull TextView commentNotificationContent,
      @NonNull ShapeableImageView commentNotificationIcon,
      @NonNull TextView commentNotificationOriginContent,
      @NonNull TextView commentNotificationTime, @NonNull TextView commentNotificationTitle,
      @NonNull TextView reply, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.commentArticleCover = commentArticleCover;
    this.commentNotificationContent = commentNotificationContent;
    this.commentNotificationIcon = commentNotificationIcon;
    this.commentNotificationOriginContent = commentNotificationOriginContent;
    this.commentNotificationTime = commentNotificationTime;
    this.commentNotificationTitle = commentNotificationTitle;
    this.reply = reply;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReceivedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReceivedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; adding happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_received_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReceivedCommentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: with both comment_notification_time and reply missing, the
    // break happens at comment_notification_time, so only that id is reported.
    missingId: {
      id = R.id.comment_article_cover;
      ShapeableImageView commentArticleCover = ViewBindings.findChildViewById(rootView, id);
      if (commentArticleCover == null) {
        break missingId;
      }

      id = R.id.comment_notification_content;
      TextView commentNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (commentNotificationContent == null) {
        break missingId;
      }

      id = R.id.comment_notification_icon;
      ShapeableImageView commentNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentNotificationIcon == null) {
        break missingId;
      }

      id = R.id.comment_notification_origin_content;
      TextView commentNotificationOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (commentNotificationOriginContent == null) {
        break missingId;
      }

      id = R.id.comment_notification_time;
      TextView commentNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (commentNotificationTime == null) {
        break missingId;
      }

      id = R.id.comment_notification_title;
      TextView commentNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentNotificationTitle == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      // Any view type satisfies this lookup, as the local is typed View.
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRvReceivedCommentBinding((ConstraintLayout) rootView, commentArticleCover,
          commentNotificationContent, commentNotificationIcon, commentNotificationOriginContent,
          commentNotificationTime, commentNotificationTitle, reply, unreadDot);
    }
    // getResourceName converts the int held in id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
