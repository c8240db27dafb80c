/*
 * Wraps an existing tab item view whose root is a FrameLayout with two image views and a text
 * view. There is no inflate, so callers inflate the layout elsewhere and pass its root to bind,
 * which throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TabItemBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView addFlag;

  /**
   * Set by bind to the root itself, so it and rootView are the same FrameLayout.
   */
  public final FrameLayout container;

  public final ImageView tabIcon;

  public final TextView tabTitle;

  public TabItemBinding2(FrameLayout rootView, ImageView addFlag, FrameLayout container,
      ImageView tabIcon, TextView tabTitle) {
    this.rootView = rootView;
    this.addFlag = addFlag;
    this.container = container;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TabItemBinding2 bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.addFlag;
      ImageView addFlag = ViewBindings.findChildViewById(rootView, id);
      if (addFlag == null) {
        break missingId;
      }

      // Cast between the addFlag and tabIcon lookups, so a root that is not a FrameLayout throws
      // ClassCastException once addFlag is found; the lookup helper only searches below the root,
      // so the root cannot be fetched by id.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = ViewIds.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TabItemBinding2((FrameLayout) rootView, addFlag, container, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
