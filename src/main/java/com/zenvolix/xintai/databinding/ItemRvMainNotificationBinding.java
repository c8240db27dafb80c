/*
 * Gives typed access to the views of the item_rv_main_notification row, a ConstraintLayout showing
 * a notification's type icon and name, its content, its time and an unread dot. Rows come from
 * either inflate overload, both of which funnel into bind, or from bind applied to a root the
 * caller already has. bind looks up the five children one at a time, in alphabetical order of id,
 * and returns a binding only if none is missing; otherwise it throws naming the first missing id.
 * The binding holds no state beyond these final references.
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

public final class ItemRvMainNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final ImageView notificationTypeIcon;

  @NonNull
  public final TextView notificationTypeName;

  /**
   * unreadDot is a TextView rather than an ImageView, so it can carry text as well as a
   * background.
   */
  @NonNull
  public final TextView unreadDot;

  private ItemRvMainNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationTime,
      @NonNull ImageView notificationTypeIcon, @NonNull TextView notificationTypeName,
      @NonNull TextView unreadDot) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
    this.notificationTypeIcon = notificationTypeIcon;
    this.notificationTypeName = notificationTypeName;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMainNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMainNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_main_notification, parent, false);
    // For RecyclerView item views, pass false, because RecyclerView attaches item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMainNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing only the first in the sequence
    // is reported.
    missingId: {
      id = R.id.notificationContent;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notificationTypeIcon;
      ImageView notificationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeIcon == null) {
        break missingId;
      }

      id = R.id.notificationTypeName;
      TextView notificationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeName == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      TextView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      return new ItemRvMainNotificationBinding((ConstraintLayout) rootView, notificationContent,
          notificationTime, notificationTypeIcon, notificationTypeName, unreadDot);
    }
    // For example, if notificationTime is absent, id was last set to R.id.notificationTime, and
    // the message is the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
