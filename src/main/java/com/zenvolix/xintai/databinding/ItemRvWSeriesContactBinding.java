/*
 * Gives a list row rooted in a ConstraintLayout typed fields for two ShapeableImageViews and three
 * text views. Rows come from the inflate overloads, which inflate detached and then call bind, or
 * from calling bind directly on an existing row. bind resolves avatar, moreAction, name, phoneNum
 * and sosFlag in that order, and builds the binding only once all five are found.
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

public final class ItemRvWSeriesContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView moreAction;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView sosFlag;

  private ItemRvWSeriesContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView moreAction,
      @NonNull TextView name, @NonNull TextView phoneNum, @NonNull TextView sosFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.moreAction = moreAction;
    this.name = name;
    this.phoneNum = phoneNum;
    this.sosFlag = sosFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWSeriesContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWSeriesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the row itself, not parent, so bind receives the
    // layout root; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.item_rv_w_series_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWSeriesContactBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each lookup assigns id first, so a failed search makes the exception below name exactly
      // that view. For example, a row missing only phoneNum reports the phoneNum id even though
      // avatar, moreAction and name were found.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.moreAction;
      ShapeableImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.sosFlag;
      TextView sosFlag = ViewBindings.findChildViewById(rootView, id);
      if (sosFlag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ItemRvWSeriesContactBinding((ConstraintLayout) rootView, avatar, moreAction, name,
          phoneNum, sosFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
