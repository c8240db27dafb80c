/*
 * Binds the views of a single inflated list-item layout to final fields, giving callers desc,
 * icon, title, unreadMsgTip and xtFunctionItemLayout without further id lookups. Control always
 * ends in bind: inflate creates the tree from the layout resource and passes its root on. bind
 * then looks up each child in a fixed order and constructs the instance only when all five were
 * found, so no public field of a returned binding is null.
 */
package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvXtHealthAppBarFunctionBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView desc;

  @androidx.annotation.NonNull
  public final android.widget.ImageView icon;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  @androidx.annotation.NonNull
  public final android.widget.TextView unreadMsgTip;

  @androidx.annotation.NonNull
  public final android.view.View xtFunctionItemLayout;

  private ItemRvXtHealthAppBarFunctionBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView desc,
      @androidx.annotation.NonNull android.widget.ImageView icon,
      @androidx.annotation.NonNull android.widget.TextView title,
      @androidx.annotation.NonNull android.widget.TextView unreadMsgTip,
      @androidx.annotation.NonNull android.view.View xtFunctionItemLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
    this.unreadMsgTip = unreadMsgTip;
    this.xtFunctionItemLayout = xtFunctionItemLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvXtHealthAppBarFunctionBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtHealthAppBarFunctionBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the attach happens below through addView; parent is
    // still passed so the root's layout params are generated from it. attachToParent true with a
    // null parent fails at addView.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_health_app_bar_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtHealthAppBarFunctionBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.desc;
      android.widget.TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // These two ids belong to com.drake.brv.R, not the app's R, so only views declared with
      // those library ids are found.
      id = com.drake.brv.R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.drake.brv.R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unreadMsgTip;
      android.widget.TextView unreadMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgTip == null) {
        break missingId;
      }

      id = R.id.xtFunctionItemLayout;
      android.view.View xtFunctionItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (xtFunctionItemLayout == null) {
        break missingId;
      }

      // All lookups succeeded; the root must also be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ItemRvXtHealthAppBarFunctionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          desc, icon, title, unreadMsgTip, xtFunctionItemLayout);
    }
    // Only a break reaches here, with id left at the failed lookup: if desc and title are both
    // missing, desc is checked first, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
