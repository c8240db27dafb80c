/*
 * Binds the item_rv_relative layout, a ConstraintLayout root with an AvatarView, relative_avatar,
 * and three TextViews, relative_desc, relative_name and right_text. bind finds them in that order
 * and throws at the first missing one, naming its id; otherwise it builds a binding whose fields
 * are all non-null. The inflate overloads inflate the layout, add it to a parent if asked, and
 * call bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;

public final class ItemRvRelativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView relativeAvatar;

  @NonNull
  public final TextView relativeDesc;

  @NonNull
  public final TextView relativeName;

  @NonNull
  public final TextView rightText;

  private ItemRvRelativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView relativeAvatar, @NonNull TextView relativeDesc,
      @NonNull TextView relativeName, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.relativeAvatar = relativeAvatar;
    this.relativeDesc = relativeDesc;
    this.relativeName = relativeName;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView, not the inflater, so a true value with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rv_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRelativeBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the failed lookup: with relative_avatar absent, nothing else is
    // searched and the message names relative_avatar.
    missingId: {
      id = R.id.relative_avatar;
      AvatarView relativeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAvatar == null) {
        break missingId;
      }

      id = R.id.relative_desc;
      TextView relativeDesc = ViewBindings.findChildViewById(rootView, id);
      if (relativeDesc == null) {
        break missingId;
      }

      id = R.id.relative_name;
      TextView relativeName = ViewBindings.findChildViewById(rootView, id);
      if (relativeName == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRvRelativeBinding((ConstraintLayout) rootView, relativeAvatar, relativeDesc,
          relativeName, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
