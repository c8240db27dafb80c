/*
 * Holds typed references to the views of the item_rv_ecg_record layout, whose root is a
 * ConstraintLayout with five required descendant views. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all five are found;
 * otherwise it throws, naming the first id that was absent. Callers read the public fields
 * directly and use getRoot for the inflated view.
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

public final class ItemRvEcgRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands out
   * the root.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final TextView analyzedFlag;

  @NonNull
  public final TextView ecgDetectTime;

  @NonNull
  public final ImageView ecgIcon;

  @NonNull
  public final TextView ecgTypeTitle;

  @NonNull
  public final ImageView rightArrow;

  private ItemRvEcgRecordBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TextView analyzedFlag, @NonNull TextView ecgDetectTime, @NonNull ImageView ecgIcon,
      @NonNull TextView ecgTypeTitle, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.analyzedFlag = analyzedFlag;
    this.ecgDetectTime = ecgDetectTime;
    this.ecgIcon = ecgIcon;
    this.ecgTypeTitle = ecgTypeTitle;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEcgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEcgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item root itself rather than
    // the parent, so bind receives the right view, while a non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rv_ecg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEcgRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view in id. If ecg_icon is absent after the first two lookups succeed, the message ends with
    // the resource name for id/ecg_icon.
    missingId: {
      id = R.id.analyzed_flag;
      TextView analyzedFlag = ViewBindings.findChildViewById(rootView, id);
      if (analyzedFlag == null) {
        break missingId;
      }

      id = R.id.ecgDetectTime;
      TextView ecgDetectTime = ViewBindings.findChildViewById(rootView, id);
      if (ecgDetectTime == null) {
        break missingId;
      }

      id = R.id.ecg_icon;
      ImageView ecgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ecgIcon == null) {
        break missingId;
      }

      id = R.id.ecg_type_title;
      TextView ecgTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgTypeTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ItemRvEcgRecordBinding((ConstraintLayout) rootView, analyzedFlag, ecgDetectTime,
          ecgIcon, ecgTypeTitle, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
