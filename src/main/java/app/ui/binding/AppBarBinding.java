/*
 * Holds typed references to the views of the view_app_bar layout so callers reach them without
 * repeated lookups. A caller either calls inflate, which creates the layout and passes it to bind,
 * or calls bind on a view it already has. bind resolves each child by id and hands the results to
 * the constructor, which only stores them. getRoot returns the top-level ConstraintLayout, the
 * same object as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AppBarBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView appBack;

  public final ImageView appClose;

  /**
   * Typed as a plain View, unlike the other close control, so only View methods are available on
   * it without a cast.
   */
  public final View appClose2;

  public final ImageView appRightIcon;

  public final TextView appRightTv;

  public final TextView appTitle;

  public final ConstraintLayout container;

  public AppBarBinding(ConstraintLayout root, ImageView appBack, ImageView appClose,
      View appClose2, ImageView appRightIcon, TextView appRightTv, TextView appTitle,
      ConstraintLayout container) {
    this.root = root;
    this.appBack = appBack;
    this.appClose = appClose;
    this.appClose2 = appClose2;
    this.appRightIcon = appRightIcon;
    this.appRightTv = appRightTv;
    this.appTitle = appTitle;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The parent is passed only so the inflater can build layout params from the layout's root
    // attributes. Attaching is left to the explicit addView below, so when attachToRoot is true
    // the parent must not be null.
    View root = inflater.inflate(LayoutIds.view_app_bar, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break the id still names the view
      // that failed. Views are checked in this fixed order, and only the first absent one is
      // reported.
      id = ViewIds.appBack;
      // The generic result is cast to the declared type at assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      ImageView appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = ViewIds.appClose;
      ImageView appClose = ViewBindings.findChildViewById(rootView, id);
      if (appClose == null) {
        break missingId;
      }

      id = ViewIds.appClose2;
      View appClose2 = ViewBindings.findChildViewById(rootView, id);
      if (appClose2 == null) {
        break missingId;
      }

      id = ViewIds.appRightIcon;
      ImageView appRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (appRightIcon == null) {
        break missingId;
      }

      id = ViewIds.appRightTv;
      TextView appRightTv = ViewBindings.findChildViewById(rootView, id);
      if (appRightTv == null) {
        break missingId;
      }

      id = ViewIds.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // container is not looked up: it is rootView itself, cast to ConstraintLayout, and so is the
      // same object as root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AppBarBinding((ConstraintLayout) rootView, appBack, appClose, appClose2,
          appRightIcon, appRightTv, appTitle, container);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
