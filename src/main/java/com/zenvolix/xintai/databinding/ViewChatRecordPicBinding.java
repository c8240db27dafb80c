/*
 * Wraps view_chat_record_pic, whose root is a single ShapeableImageView. The inflate overloads
 * build that view and pass it to bind, which checks for null and casts. The same view is exposed
 * both as getRoot and as chatPhoto.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewChatRecordPicBinding implements ViewBinding {
  private final ShapeableImageView rootView;

  public final ShapeableImageView chatPhoto;

  private ViewChatRecordPicBinding(ShapeableImageView rootView, ShapeableImageView chatPhoto) {
    this.rootView = rootView;
    this.chatPhoto = chatPhoto;
  }

  @Override
  public ShapeableImageView getRoot() {
    return rootView;
  }

  public static ViewChatRecordPicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChatRecordPicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_record_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatRecordPicBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chatPhoto is the root cast, not a child found by ID, so both references point to one view.
    // Setting an image through either one changes what the root shows.
    ShapeableImageView chatPhoto = (ShapeableImageView) rootView;
    return new ViewChatRecordPicBinding((ShapeableImageView) rootView, chatPhoto);
  }
}
