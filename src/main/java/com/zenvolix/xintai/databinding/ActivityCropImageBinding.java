/*
 * Binds the image cropping screen: a ConstraintLayout root with a LinearLayout toolbar, cancel and
 * confirm TextViews, a rotate ImageView and a CropImageView from the canhub cropper library. Views
 * are resolved once in bind, which is reached from both inflate overloads or called directly on an
 * existing root. The binding exists only when all five views are found.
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

import com.canhub.cropper.CropImageView;
import com.zenvolix.xintai.R;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionToolBar;

  @NonNull
  public final TextView cancelCropping;

  @NonNull
  public final TextView confirmCropping;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView rotateImage;

  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionToolBar, @NonNull TextView cancelCropping,
      @NonNull TextView confirmCropping, @NonNull CropImageView cropImageView,
      @NonNull ImageView rotateImage) {
    this.rootView = rootView;
    this.actionToolBar = actionToolBar;
    this.cancelCropping = cancelCropping;
    this.confirmCropping = confirmCropping;
    this.cropImageView = cropImageView;
    this.rotateImage = rotateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Refusing attachment here keeps the returned view equal to the layout root; a non-null parent
    // is used only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_tool_bar;
      LinearLayout actionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolBar == null) {
        break missingId;
      }

      id = R.id.cancel_cropping;
      TextView cancelCropping = ViewBindings.findChildViewById(rootView, id);
      if (cancelCropping == null) {
        break missingId;
      }

      id = R.id.confirm_cropping;
      TextView confirmCropping = ViewBindings.findChildViewById(rootView, id);
      if (confirmCropping == null) {
        break missingId;
      }

      // The id constant is read from the cropper library's R class; the lookup itself works the
      // same as for the app's own ids.
      id = com.canhub.cropper.R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.rotate_image;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type; otherwise the cast
      // throws ClassCastException.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, actionToolBar, cancelCropping,
          confirmCropping, cropImageView, rotateImage);
    }
    // Reached only through a break, so id names the first view in lookup order that was not found,
    // e.g. cancel_cropping when the toolbar exists but neither button does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
