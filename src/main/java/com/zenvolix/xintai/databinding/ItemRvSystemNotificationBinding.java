/*
 * Wraps the item_rv_system_notification layout: an icon, a time and a title view plus an
 * unreadDot, all held as final fields under a ConstraintLayout root. The inflate overloads build
 * the tree and call bind, which finds each child by id before constructing the instance, and
 * getRoot returns the root.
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

public final class ItemRvSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sysNotificationIcon;

  @NonNull
  public final TextView sysNotificationTime;

  @NonNull
  public final TextView sysNotificationTitle;

  /**
   * Typed as plain View, so the layout may use any view class for unreadDot and bind never throws
   * ClassCastException for it; callers get only the View API, such as visibility.
   */
  @NonNull
  public final View unreadDot;

  private ItemRvSystemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sysNotificationIcon, @NonNull TextView sysNotificationTime,
      @NonNull TextView sysNotificationTitle, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.sysNotificationIcon = sysNotificationIcon;
    this.sysNotificationTime = sysNotificationTime;
    this.sysNotificationTitle = sysNotificationTitle;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_system_notification, parent, false);
    // Attached only after inflating detached, so the returned root is the item layout; parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSystemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up; a break from this block therefore reaches the error
    // path with the id of the first view missing from the layout.
    missingId: {
      id = R.id.sysNotificationIcon;
      ImageView sysNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (sysNotificationIcon == null) {
        break missingId;
      }

      id = R.id.sysNotificationTime;
      TextView sysNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (sysNotificationTime == null) {
        break missingId;
      }

      id = R.id.sysNotificationTitle;
      TextView sysNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sysNotificationTitle == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      return new ItemRvSystemNotificationBinding((ConstraintLayout) rootView, sysNotificationIcon,
          sysNotificationTime, sysNotificationTitle, unreadDot);
    }
    // Turns the numeric id into its resource name so the message reads like Missing required view
    // with ID: com.zenvolix.xintai:id/unreadDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
