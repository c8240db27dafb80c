/*
 * Gives typed access to a list-item layout with a LinearLayout root that holds a signature image,
 * a picture, and three text views for content, time and title. inflate builds the tree and
 * delegates to bind, and bind resolves all five children or throws. The finished object only
 * stores the references it was given.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvReportInterpretResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView doctorSignature;

  @NonNull
  public final TextView interpretContent;

  /**
   * Typed as ShapeableImageView, so the layout must declare this id on that Material view class.
   */
  @NonNull
  public final ShapeableImageView interpretPicture;

  @NonNull
  public final TextView interpretTime;

  @NonNull
  public final TextView interpretTitle;

  private ItemRvReportInterpretResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView doctorSignature, @NonNull TextView interpretContent,
      @NonNull ShapeableImageView interpretPicture, @NonNull TextView interpretTime,
      @NonNull TextView interpretTitle) {
    this.rootView = rootView;
    this.doctorSignature = doctorSignature;
    this.interpretContent = interpretContent;
    this.interpretPicture = interpretPicture;
    this.interpretTime = interpretTime;
    this.interpretTitle = interpretTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReportInterpretResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReportInterpretResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, which the one-argument inflate passes, the inflater has no parent to
    // build layout params for the root from.
    View root = inflater.inflate(R.layout.item_rv_report_interpret_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReportInterpretResultBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    // Each step stores the next id before its lookup, so a failure leaves the id of the missing
    // view behind. For example, if interpretPicture is absent, id stays R.id.interpretPicture, and
    // interpretTime and interpretTitle are never searched for.
    missingId: {
      id = R.id.doctorSignature;
      // findChildViewById is generic, and the result is cast to the declared type at this
      // assignment. A view that carries the right id but is of another class throws
      // ClassCastException here rather than returning null.
      ImageFilterView doctorSignature = ViewBindings.findChildViewById(rootView, id);
      if (doctorSignature == null) {
        break missingId;
      }

      id = R.id.interpretContent;
      TextView interpretContent = ViewBindings.findChildViewById(rootView, id);
      if (interpretContent == null) {
        break missingId;
      }

      id = R.id.interpretPicture;
      ShapeableImageView interpretPicture = ViewBindings.findChildViewById(rootView, id);
      if (interpretPicture == null) {
        break missingId;
      }

      id = R.id.interpretTime;
      TextView interpretTime = ViewBindings.findChildViewById(rootView, id);
      if (interpretTime == null) {
        break missingId;
      }

      id = R.id.interpretTitle;
      TextView interpretTitle = ViewBindings.findChildViewById(rootView, id);
      if (interpretTitle == null) {
        break missingId;
      }

      return new ItemRvReportInterpretResultBinding((LinearLayout) rootView, doctorSignature,
          interpretContent, interpretPicture, interpretTime, interpretTitle);
    }
    // The resource lookup only runs once a child is missing, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
