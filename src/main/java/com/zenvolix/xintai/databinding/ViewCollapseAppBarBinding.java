/*
 * Binds the AppBarLayout from view_collapse_app_bar and resolves its two ImageView buttons, a
 * CollapsingToolbarLayout and a MaterialToolbar by ID. inflate builds the tree and passes it to
 * bind, which throws a NullPointerException naming the first child not found, so a returned
 * binding has all fields set. The root is exposed twice, through getRoot and through appBarLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewCollapseAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a lookup.
   */
  public final AppBarLayout appBarLayout;

  public final ImageView collapseAppBarLeftButton;

  public final ImageView collapseAppBarRightButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final MaterialToolbar toolbar;

  private ViewCollapseAppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      ImageView collapseAppBarLeftButton, ImageView collapseAppBarRightButton,
      CollapsingToolbarLayout collapsingToolbar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapseAppBarLeftButton = collapseAppBarLeftButton;
    this.collapseAppBarRightButton = collapseAppBarRightButton;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static ViewCollapseAppBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCollapseAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation gets the parent only for layout params, and attaching is done separately below.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_collapse_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCollapseAppBarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so this entry comes from
      // casting the root itself. id is not yet assigned at this point, and this entry can never be
      // the one reported as missing.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Lookups run left button, right button, collapsing toolbar, then toolbar, with id set
      // before each. If the two buttons exist but collapsing_toolbar does not, id is left at
      // collapsing_toolbar and that name is reported.
      id = R.id.collapse_appBar_left_button;
      ImageView collapseAppBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarLeftButton == null) {
        break missingId;
      }

      id = R.id.collapse_appBar_right_button;
      ImageView collapseAppBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarRightButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewCollapseAppBarBinding((AppBarLayout) rootView, appBarLayout,
          collapseAppBarLeftButton, collapseAppBarRightButton, collapsingToolbar, toolbar);
    }
    // Only a break reaches here. getResourceName turns the ID left in id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
