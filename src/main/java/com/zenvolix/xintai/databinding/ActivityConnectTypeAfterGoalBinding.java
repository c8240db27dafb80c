/*
 * Exposes seven child views of a LinearLayout root: family and self avatar ImageViews and title
 * TextViews, two ConstraintLayout groups and a close TextView. The inflate overloads create the
 * tree and route it through bind, the single place where views are resolved. bind checks them in
 * field order and either returns a fully populated binding or throws, so callers never see a
 * partly filled one.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityConnectTypeAfterGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindFamilyAvatar;

  @NonNull
  public final TextView bindFamilyTitle;

  @NonNull
  public final ConstraintLayout bindForFamilyGroup;

  @NonNull
  public final ConstraintLayout bindForMyselfGroup;

  @NonNull
  public final ImageView bindSelfAvatar;

  @NonNull
  public final TextView bindSelfTitle;

  @NonNull
  public final TextView close;

  private ActivityConnectTypeAfterGoalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bindFamilyAvatar, @NonNull TextView bindFamilyTitle,
      @NonNull ConstraintLayout bindForFamilyGroup,
      @NonNull ConstraintLayout bindForMyselfGroup, @NonNull ImageView bindSelfAvatar,
      @NonNull TextView bindSelfTitle, @NonNull TextView close) {
    this.rootView = rootView;
    this.bindFamilyAvatar = bindFamilyAvatar;
    this.bindFamilyTitle = bindFamilyTitle;
    this.bindForFamilyGroup = bindForFamilyGroup;
    this.bindForMyselfGroup = bindForMyselfGroup;
    this.bindSelfAvatar = bindSelfAvatar;
    this.bindSelfTitle = bindSelfTitle;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectTypeAfterGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the resulting root has no parent and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectTypeAfterGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, not parent; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_connect_type_after_goal, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectTypeAfterGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found. The local view variables are scoped to this block and never escape on failure.
    missingId: {
      id = R.id.bindFamilyAvatar;
      ImageView bindFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bindFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.bindFamilyTitle;
      TextView bindFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindFamilyTitle == null) {
        break missingId;
      }

      id = R.id.bindForFamilyGroup;
      ConstraintLayout bindForFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindForFamilyGroup == null) {
        break missingId;
      }

      id = R.id.bindForMyselfGroup;
      ConstraintLayout bindForMyselfGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindForMyselfGroup == null) {
        break missingId;
      }

      id = R.id.bindSelfAvatar;
      ImageView bindSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bindSelfAvatar == null) {
        break missingId;
      }

      id = R.id.bindSelfTitle;
      TextView bindSelfTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindSelfTitle == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityConnectTypeAfterGoalBinding((LinearLayout) rootView, bindFamilyAvatar,
          bindFamilyTitle, bindForFamilyGroup, bindForMyselfGroup, bindSelfAvatar, bindSelfTitle,
          close);
    }
    // getResourceName yields the package-qualified name, e.g. 'com.zenvolix.xintai:id/close' when
    // only the close view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
