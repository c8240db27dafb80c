/*
 * Binds one blood-fats item card: a LinearLayout root holding two ConstraintLayouts
 * (bfContentLayout and bfControlLayout), a plain divider View, two ImageViews and eight TextViews.
 * inflate builds the tree and passes it to bind. bind resolves all thirteen children by id and
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first absent view. The private constructor only stores what bind found, so bind is the only
 * way to get an instance.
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

public final class ItemRvBloodFatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers are bound like any other child, so a whole group of views can be changed through
   * this one field.
   */
  @NonNull
  public final ConstraintLayout bfContentLayout;

  @NonNull
  public final TextView bfControlInfo;

  @NonNull
  public final ImageView bfControlInfoIcon;

  @NonNull
  public final ConstraintLayout bfControlLayout;

  @NonNull
  public final TextView bfControlTargetTitle;

  /**
   * This field is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bfDivider;

  @NonNull
  public final ImageView bfIcon;

  @NonNull
  public final TextView bfItemDate;

  @NonNull
  public final TextView bfStatus;

  @NonNull
  public final TextView bfTitle;

  @NonNull
  public final TextView bfUnit;

  @NonNull
  public final TextView bfValue;

  @NonNull
  public final TextView normalBfRangeTip;

  /**
   * Eight of these parameters are TextViews, so swapping two of them compiles silently; keep the
   * order identical to the field list.
   */
  private ItemRvBloodFatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bfContentLayout, @NonNull TextView bfControlInfo,
      @NonNull ImageView bfControlInfoIcon, @NonNull ConstraintLayout bfControlLayout,
      @NonNull TextView bfControlTargetTitle, @NonNull View bfDivider, @NonNull ImageView bfIcon,
      @NonNull TextView bfItemDate, @NonNull TextView bfStatus, @NonNull TextView bfTitle,
      @NonNull TextView bfUnit, @NonNull TextView bfValue, @NonNull TextView normalBfRangeTip) {
    this.rootView = rootView;
    this.bfContentLayout = bfContentLayout;
    this.bfControlInfo = bfControlInfo;
    this.bfControlInfoIcon = bfControlInfoIcon;
    this.bfControlLayout = bfControlLayout;
    this.bfControlTargetTitle = bfControlTargetTitle;
    this.bfDivider = bfDivider;
    this.bfIcon = bfIcon;
    this.bfItemDate = bfItemDate;
    this.bfStatus = bfStatus;
    this.bfTitle = bfTitle;
    this.bfUnit = bfUnit;
    this.bfValue = bfValue;
    this.normalBfRangeTip = normalBfRangeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBloodFatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBloodFatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_blood_fats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBloodFatsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out of this labelled block; the
    // return at the end runs only after all thirteen lookups succeed.
    missingId: {
      // Lookups follow the alphabetical field order, so if bfIcon and bfValue are both absent,
      // bfIcon is reported.
      ConstraintLayout bfContentLayout = ViewBindings.findChildViewById(rootView, R.id.bfContentLayout);
      if (bfContentLayout == null) {
        id = R.id.bfContentLayout;
        break missingId;
      }
      TextView bfControlInfo = ViewBindings.findChildViewById(rootView, R.id.bfControlInfo);
      if (bfControlInfo == null) {
        id = R.id.bfControlInfo;
        break missingId;
      }
      ImageView bfControlInfoIcon = ViewBindings.findChildViewById(rootView, R.id.bfControlInfoIcon);
      if (bfControlInfoIcon == null) {
        id = R.id.bfControlInfoIcon;
        break missingId;
      }
      ConstraintLayout bfControlLayout = ViewBindings.findChildViewById(rootView, R.id.bfControlLayout);
      if (bfControlLayout == null) {
        id = R.id.bfControlLayout;
        break missingId;
      }
      TextView bfControlTargetTitle = ViewBindings.findChildViewById(rootView, R.id.bfControlTargetTitle);
      if (bfControlTargetTitle == null) {
        id = R.id.bfControlTargetTitle;
        break missingId;
      }
      // A divider missing from the layout still fails binding, even though it is only a plain
      // View.
      View bfDivider = ViewBindings.findChildViewById(rootView, R.id.bfDivider);
      if (bfDivider == null) {
        id = R.id.bfDivider;
        break missingId;
      }
      ImageView bfIcon = ViewBindings.findChildViewById(rootView, R.id.bfIcon);
      if (bfIcon == null) {
        id = R.id.bfIcon;
        break missingId;
      }
      TextView bfItemDate = ViewBindings.findChildViewById(rootView, R.id.bfItemDate);
      if (bfItemDate == null) {
        id = R.id.bfItemDate;
        break missingId;
      }
      // If an id appears more than once below the root, the first match found is the one bound.
      TextView bfStatus = ViewBindings.findChildViewById(rootView, R.id.bfStatus);
      if (bfStatus == null) {
        id = R.id.bfStatus;
        break missingId;
      }
      TextView bfTitle = ViewBindings.findChildViewById(rootView, R.id.bfTitle);
      if (bfTitle == null) {
        id = R.id.bfTitle;
        break missingId;
      }
      TextView bfUnit = ViewBindings.findChildViewById(rootView, R.id.bfUnit);
      if (bfUnit == null) {
        id = R.id.bfUnit;
        break missingId;
      }
      TextView bfValue = ViewBindings.findChildViewById(rootView, R.id.bfValue);
      if (bfValue == null) {
        id = R.id.bfValue;
        break missingId;
      }
      // Checked last, so a missing normalBfRangeTip is reported only when every other child was
      // found.
      TextView normalBfRangeTip = ViewBindings.findChildViewById(rootView, R.id.normalBfRangeTip);
      if (normalBfRangeTip == null) {
        id = R.id.normalBfRangeTip;
        break missingId;
      }
      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new ItemRvBloodFatsItemBinding((LinearLayout) rootView, bfContentLayout, bfControlInfo,
          bfControlInfoIcon, bfControlLayout, bfControlTargetTitle, bfDivider, bfIcon, bfItemDate,
          bfStatus, bfTitle, bfUnit, bfValue, normalBfRangeTip);
    }
    // The message carries a name such as package:id/bfStatus rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
