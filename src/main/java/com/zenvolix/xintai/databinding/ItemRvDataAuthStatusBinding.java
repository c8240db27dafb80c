/*
 * Binds the item_rv_data_auth_status layout, a LinearLayout root holding a ShapeableImageView icon
 * and title and status text views. bind resolves the three children by id and throws, naming the
 * first one missing. authItemLayout is the root itself cast to LinearLayout, so it and getRoot()
 * return the same view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvDataAuthStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authItemLayout;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ItemRvDataAuthStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authItemLayout, @NonNull ShapeableImageView icon,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.authItemLayout = authItemLayout;
    this.icon = icon;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDataAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDataAuthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the returned view is the item root, since attachToRoot
    // is false.
    View root = inflater.inflate(R.layout.item_rv_data_auth_status, parent, false);
    if (attachToParent) {
      // Attaching here leaves bind the same input whether or not the item is added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDataAuthStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      // This cast precedes any id assignment and never breaks out of the block, so id is always
      // set when the missing-view path runs. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout authItemLayout = (LinearLayout) rootView;

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // title is checked last, so the message can name title only when icon and status were both
      // found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvDataAuthStatusBinding((LinearLayout) rootView, authItemLayout, icon, status,
          title);
    }
    // Only reached through a break, with id set to the failed lookup's resource, which
    // getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
