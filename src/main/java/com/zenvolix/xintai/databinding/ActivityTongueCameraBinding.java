/*
 * Binds the tongue camera screen, whose ConstraintLayout root holds a CameraX PreviewView, several
 * image controls, three LinearLayout markers, a bottom container and one plain View. inflate
 * creates the tree from R.layout.activity_tongue_camera and passes its root to bind. bind looks up
 * eleven ids in alphabetical order and builds the binding only if all of them exist. The first
 * absent id aborts binding with a NullPointerException naming it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityTongueCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout faceMark;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id. No
   * ClassCastException can occur for this field.
   */
  @NonNull
  public final View flashCover;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView switchCamera;

  /**
   * Declared as ShapeableImageView, an ImageView subclass from the Material library. The layout
   * must use that class or a subclass under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView takePhoto;

  @NonNull
  public final LinearLayout tongueBackMark;

  @NonNull
  public final LinearLayout tongueFrontMark;

  /**
   * The CameraX preview surface. The binding only holds the reference and sets nothing up on it.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The parameter order must match the call in bind. Same-typed parameters, such as the four
   * ImageViews or the three LinearLayouts, could be swapped without a compile error.
   */
  private ActivityTongueCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBarLeftButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout faceMark, @NonNull View flashCover, @NonNull ImageView gallery,
      @NonNull ImageView help, @NonNull ImageView switchCamera,
      @NonNull ShapeableImageView takePhoto, @NonNull LinearLayout tongueBackMark,
      @NonNull LinearLayout tongueFrontMark, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.appBarLeftButton = appBarLeftButton;
    this.bottomLayout = bottomLayout;
    this.faceMark = faceMark;
    this.flashCover = flashCover;
    this.gallery = gallery;
    this.help = help;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
    this.tongueBackMark = tongueBackMark;
    this.tongueFrontMark = tongueFrontMark;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTongueCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTongueCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_tongue_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name, so if both gallery and viewFinder are absent,
   * the message names gallery. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityTongueCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appBarLeftButton;
      ImageView appBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.faceMark;
      LinearLayout faceMark = ViewBindings.findChildViewById(rootView, id);
      if (faceMark == null) {
        break missingId;
      }

      id = R.id.flashCover;
      View flashCover = ViewBindings.findChildViewById(rootView, id);
      if (flashCover == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ShapeableImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.tongueBackMark;
      LinearLayout tongueBackMark = ViewBindings.findChildViewById(rootView, id);
      if (tongueBackMark == null) {
        break missingId;
      }

      id = R.id.tongueFrontMark;
      LinearLayout tongueFrontMark = ViewBindings.findChildViewById(rootView, id);
      if (tongueFrontMark == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root of the wrong class
      // therefore fails with ClassCastException rather than the missing-view message.
      return new ActivityTongueCameraBinding((ConstraintLayout) rootView, appBarLeftButton,
          bottomLayout, faceMark, flashCover, gallery, help, switchCamera, takePhoto,
          tongueBackMark, tongueFrontMark, viewFinder);
    }
    // This is reached only through a break, with id set to the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
