/*
 * Binds the fragment_tongue_camera layout under a ConstraintLayout root. The root holds a
 * PreviewView from CameraX, three LinearLayout marks (face, tongue front, tongue back) and a
 * bottom ConstraintLayout. It also holds several ImageViews, one of them a ShapeableImageView, and
 * a plain View. Callers obtain an instance from inflate or bind; bind looks up eleven ids in order
 * and only then calls the private constructor, so every public field is non-null. The views stay
 * part of the tree, and the binding only holds references to them.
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

public final class FragmentTongueCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout faceMark;

  /**
   * Typed as a plain View, so only View members such as visibility and alpha are available on it
   * without a cast.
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
   * A ShapeableImageView from the Material library; since it is an ImageView, the same ImageView
   * calls work on it as on gallery or help.
   */
  @NonNull
  public final ShapeableImageView takePhoto;

  @NonNull
  public final LinearLayout tongueBackMark;

  @NonNull
  public final LinearLayout tongueFrontMark;

  /**
   * The PreviewView from androidx.camera.view, the only camera-specific view in this binding.
   */
  @NonNull
  public final PreviewView viewFinder;

  private FragmentTongueCameraBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTongueCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTongueCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the add below is separate and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tongue_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTongueCameraBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // A break from any of the eleven checks skips the constructor and leaves id on the failed
    // lookup; if gallery and viewFinder are both absent, the error names gallery because it is
    // checked earlier.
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

      // Reached with every lookup non-null; the ConstraintLayout cast on the root still throws
      // ClassCastException if the layout's top view has another class.
      return new FragmentTongueCameraBinding((ConstraintLayout) rootView, appBarLeftButton,
          bottomLayout, faceMark, flashCover, gallery, help, switchCamera, takePhoto,
          tongueBackMark, tongueFrontMark, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
