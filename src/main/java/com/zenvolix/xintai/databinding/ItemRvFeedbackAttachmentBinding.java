/*
 * Binds the item_rv_feedback_attachment layout, a ConstraintLayout root holding a
 * ShapeableImageView and an ImageView, into a holder with one final field per view. inflate
 * creates the tree, attaches it by hand if asked, and passes the root to bind. bind looks up
 * attachmentImage, then delAttachment, and throws for the first one not found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvFeedbackAttachmentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView attachmentImage;

  @NonNull
  public final ImageView delAttachment;

  private ItemRvFeedbackAttachmentBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ShapeableImageView attachmentImage, @NonNull ImageView delAttachment) {
    this.rootView = rootView;
    this.attachmentImage = attachmentImage;
    this.delAttachment = delAttachment;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the item root that bind needs; passing true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_rv_feedback_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFeedbackAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachmentImage;
      ShapeableImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.delAttachment;
      ImageView delAttachment = ViewBindings.findChildViewById(rootView, id);
      if (delAttachment == null) {
        break missingId;
      }

      return new ItemRvFeedbackAttachmentBinding((ConstraintLayout) rootView, attachmentImage,
          delAttachment);
    }
    // id holds whichever lookup failed; if attachmentImage is present but delAttachment is not,
    // the message ends with id/delAttachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
