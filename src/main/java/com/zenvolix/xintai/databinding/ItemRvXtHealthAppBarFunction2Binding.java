/*
 * Holds direct references to the child views of one inflated list-item layout, so callers reach
 * desc, icon, title, unreadMsgTip and xtFunctionItemLayout without repeated id lookups. Instances
 * come only from bind, which callers reach either directly on an already inflated root or through
 * inflate, which builds the view tree and then hands its root to bind. Since bind checks each
 * lookup before the private constructor runs, every public field of an existing instance is
 * non-null.
 */
package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvXtHealthAppBarFunction2Binding implements androidx.viewbinding.ViewBinding {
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

  private ItemRvXtHealthAppBarFunction2Binding(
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
  public static ItemRvXtHealthAppBarFunction2Binding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtHealthAppBarFunction2Binding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the view itself
    // below; passing parent still lets the inflater build the root's layout params. A true flag
    // with a null parent makes addView throw.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_health_app_bar_function2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtHealthAppBarFunction2Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.desc;
      android.widget.TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // icon and title are resolved from com.drake.brv.R rather than the app's R, so the layout
      // must use those library ids.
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemRvXtHealthAppBarFunction2Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          desc, icon, title, unreadMsgTip, xtFunctionItemLayout);
    }
    // id still holds the failed lookup's id: a layout lacking unreadMsgTip passes three checks,
    // breaks at the fourth, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
