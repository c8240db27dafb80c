/*
 * Exposes the ten named children of the activity_report_camera layout as public final fields under
 * a ConstraintLayout root. These are four ImageViews, a ShapeableImageView, a nested
 * ConstraintLayout, three plain Views and a CameraX PreviewView. The inflate overloads create the
 * tree and call bind, which checks every child in a fixed order and throws with the first missing
 * resource name, so a returned binding has all ten set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityReportCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBack;

  /**
   * A ConstraintLayout nested inside the root. It is distinct from getRoot, which returns the
   * outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomMark;

  @NonNull
  public final View flashCover;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView switchCamera;

  /**
   * A ShapeableImageView from Material Components, an ImageView subclass that can be drawn with a
   * shape.
   */
  @NonNull
  public final ShapeableImageView takePhoto;

  @NonNull
  public final View topMark;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityReportCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBack, @NonNull ConstraintLayout bottomLayout,
      @NonNull View bottomMark, @NonNull View flashCover, @NonNull ImageView gallery,
      @NonNull ImageView help, @NonNull ImageView switchCamera,
      @NonNull ShapeableImageView takePhoto, @NonNull View topMark,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.bottomLayout = bottomLayout;
    this.bottomMark = bottomMark;
    this.flashCover = flashCover;
    this.gallery = gallery;
    this.help = help;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
    this.topMark = topMark;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are dropped because no parent is given to generate layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. The manual addView keeps
    // that behaviour while still attaching when asked.
    View root = inflater.inflate(R.layout.activity_report_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups share one exit: whichever returns null first breaks out with id still
    // holding its ID. For example, a missing gallery leaves id at R.id.gallery and skips help
    // through viewFinder.
    missingId: {
      id = R.id.appBack;
      ImageView appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomMark;
      View bottomMark = ViewBindings.findChildViewById(rootView, id);
      if (bottomMark == null) {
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

      id = R.id.topMark;
      View topMark = ViewBindings.findChildViewById(rootView, id);
      if (topMark == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and it runs only after all
      // ten lookups succeed.
      return new ActivityReportCameraBinding((ConstraintLayout) rootView, appBack, bottomLayout,
          bottomMark, flashCover, gallery, help, switchCamera, takePhoto, topMark, viewFinder);
    }
    // The resource name is in package:type/entry form, giving a message that ends in :id/ followed
    // by the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
