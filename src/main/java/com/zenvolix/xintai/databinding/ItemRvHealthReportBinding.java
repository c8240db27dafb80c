/*
 * Binds the health report list item: a ShapeableImageView and three TextViews, one of them a lock
 * flag. The inflate overloads create the layout and delegate to bind. bind checks the four ids in
 * a fixed order and stops at the first one missing, so a caller never receives a binding with a
 * null field.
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

public final class ItemRvHealthReportBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView healthReportItemDesc;

  @NonNull
  public final ShapeableImageView healthReportItemImg;

  @NonNull
  public final TextView healthReportItemTitle;

  @NonNull
  public final TextView lockFlag;

  private ItemRvHealthReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView healthReportItemDesc, @NonNull ShapeableImageView healthReportItemImg,
      @NonNull TextView healthReportItemTitle, @NonNull TextView lockFlag) {
    this.rootView = rootView;
    this.healthReportItemDesc = healthReportItemDesc;
    this.healthReportItemImg = healthReportItemImg;
    this.healthReportItemTitle = healthReportItemTitle;
    this.lockFlag = lockFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the item root, not the parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.item_rv_health_report, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHealthReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order sets which id is reported: with both the image and the lock flag missing,
      // the break happens at healthReportItemImg first.
      id = R.id.healthReportItemDesc;
      TextView healthReportItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (healthReportItemDesc == null) {
        break missingId;
      }

      id = R.id.healthReportItemImg;
      ShapeableImageView healthReportItemImg = ViewBindings.findChildViewById(rootView, id);
      if (healthReportItemImg == null) {
        break missingId;
      }

      id = R.id.healthReportItemTitle;
      TextView healthReportItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthReportItemTitle == null) {
        break missingId;
      }

      id = R.id.lockFlag;
      TextView lockFlag = ViewBindings.findChildViewById(rootView, id);
      if (lockFlag == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded, so each field is non-null.
      return new ItemRvHealthReportBinding((ConstraintLayout) rootView, healthReportItemDesc,
          healthReportItemImg, healthReportItemTitle, lockFlag);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
