/*
 * Exposes an app bar layout's left image button, right-hand text and title as typed fields.
 * inflate creates the layout and hands it to bind. bind looks up the three children in order and
 * returns a binding only when all are present, otherwise it throws.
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

public final class ViewTextRightAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftButton;

  @NonNull
  public final TextView appBarRightText;

  @NonNull
  public final TextView appBarTitle;

  private ViewTextRightAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBarLeftButton, @NonNull TextView appBarRightText,
      @NonNull TextView appBarTitle) {
    this.rootView = rootView;
    this.appBarLeftButton = appBarLeftButton;
    this.appBarRightText = appBarRightText;
    this.appBarTitle = appBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextRightAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextRightAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_text_right_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextRightAppBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits here with id naming the view just tried, so the exception reports that
    // view and the rest are skipped. For example, if appBarRightText is absent, appBarTitle is
    // never searched.
    missingId: {
      id = R.id.appBarLeftButton;
      ImageView appBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftButton == null) {
        break missingId;
      }

      id = R.id.appBarRightText;
      TextView appBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightText == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // three children were found.
      return new ViewTextRightAppBarBinding((ConstraintLayout) rootView, appBarLeftButton,
          appBarRightText, appBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
