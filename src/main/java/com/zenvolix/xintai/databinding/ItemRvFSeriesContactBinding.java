/*
 * Maps the item_rv_f_series_contact layout onto five typed fields plus its ConstraintLayout root.
 * Both inflate methods build the view tree and end in bind. bind checks five child ids in a fixed
 * order and builds the holder when all are present; otherwise it throws, naming the first missing
 * id. The fields are final, so one holder stays tied to one inflated view tree.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvFSeriesContactBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ShapeableImageView moreAction;

  @NonNull
  public final TextView sosFlag;

  private ItemRvFSeriesContactBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView contactName,
      @NonNull TextView contactNumber, @NonNull ShapeableImageView moreAction,
      @NonNull TextView sosFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.moreAction = moreAction;
    this.sosFlag = sosFlag;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFSeriesContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFSeriesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_f_series_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFSeriesContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.more_action;
      // The lookup result is cast to ShapeableImageView on assignment, so a view with this id of
      // another class fails here with ClassCastException instead of breaking out as missing.
      ShapeableImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.sos_flag;
      TextView sosFlag = ViewBindings.findChildViewById(rootView, id);
      if (sosFlag == null) {
        break missingId;
      }

      return new ItemRvFSeriesContactBinding((ConstraintLayout) rootView, avatar, contactName,
          contactNumber, moreAction, sosFlag);
    }
    // Reached only through a break, with id holding the lookup that returned null. If avatar and
    // contact_name exist but contact_number does not, the message names id/contact_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
