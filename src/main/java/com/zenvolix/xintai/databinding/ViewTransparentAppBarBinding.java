/*
 * Binds an app bar layout that has a left and a right image button around a title. The
 * single-argument inflate delegates to the three-argument form, which inflates the layout, may
 * attach it, and then calls bind. bind resolves each child by id and either builds the binding or
 * throws for the first child that is absent.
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

public final class ViewTransparentAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftButton;

  @NonNull
  public final ImageView appBarRightButton;

  @NonNull
  public final TextView appBarTitle;

  private ViewTransparentAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBarLeftButton, @NonNull ImageView appBarRightButton,
      @NonNull TextView appBarTitle) {
    this.rootView = rootView;
    this.appBarLeftButton = appBarLeftButton;
    this.appBarRightButton = appBarRightButton;
    this.appBarTitle = appBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransparentAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransparentAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. Attaching is
    // done only on request below, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_transparent_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransparentAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left button, right button, title. The first null result jumps past the return
    // with id left pointing at it, so later ids are never checked.
    missingId: {
      id = R.id.appBarLeftButton;
      ImageView appBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftButton == null) {
        break missingId;
      }

      id = R.id.appBarRightButton;
      ImageView appBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightButton == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      return new ViewTransparentAppBarBinding((ConstraintLayout) rootView, appBarLeftButton,
          appBarRightButton, appBarTitle);
    }
    // If only appBarTitle is absent, id holds R.id.appBarTitle here, and getResourceName turns it
    // into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
