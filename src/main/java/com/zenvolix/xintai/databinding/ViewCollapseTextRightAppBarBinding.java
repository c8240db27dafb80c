/*
 * Binds the view_collapse_text_right_app_bar layout to typed references for its AppBarLayout root
 * and four descendant views. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an existing root view straight to bind. bind looks up
 * each child in a fixed order and throws on the first ID it cannot find. A binding object is
 * therefore only built when every field was found and is non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewCollapseTextRightAppBarBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot. bind casts the view it is given to AppBarLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView collapseAppBarLeftButton;

  @NonNull
  public final TextView collapseAppBarRightText;

  @NonNull
  public final CollapsingToolbarLayout collapsingTextToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewCollapseTextRightAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView collapseAppBarLeftButton, @NonNull TextView collapseAppBarRightText,
      @NonNull CollapsingToolbarLayout collapsingTextToolbar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapseAppBarLeftButton = collapseAppBarLeftButton;
    this.collapseAppBarRightText = collapseAppBarRightText;
    this.collapsingTextToolbar = collapsingTextToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapseTextRightAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollapseTextRightAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only when attachToParent asks for it,
    // and in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_collapse_text_right_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollapseTextRightAppBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found. For example, if collapseAppBarRightText is absent, the break leaves id equal to
    // R.id.collapseAppBarRightText and the toolbar lookup never runs.
    missingId: {
      id = R.id.collapseAppBarLeftButton;
      ImageView collapseAppBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarLeftButton == null) {
        break missingId;
      }

      id = R.id.collapseAppBarRightText;
      TextView collapseAppBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarRightText == null) {
        break missingId;
      }

      id = R.id.collapsingTextToolbar;
      CollapsingToolbarLayout collapsingTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTextToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewCollapseTextRightAppBarBinding((AppBarLayout) rootView, collapseAppBarLeftButton,
          collapseAppBarRightText, collapsingTextToolbar, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
