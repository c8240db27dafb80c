/*
 * Maps the activity_remote_camera layout to fields under a ConstraintLayout root: an included app
 * bar as a nested ViewAppBarBinding, a plain View flashCover, a hint TextView, a takePhotoToggle
 * ImageView and a CameraX PreviewView. Both inflate overloads end in bind, which looks up the five
 * children in order and then either builds the binding or throws naming the first missing ID.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityRemoteCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  /**
   * Typed only as View, so callers get nothing beyond the base View API for it.
   */
  @NonNull
  public final View flashCover;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView takePhotoToggle;

  /**
   * A PreviewView from androidx.camera.view, the surface on which a CameraX preview is shown.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityRemoteCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull View flashCover, @NonNull TextView hint,
      @NonNull ImageView takePhotoToggle, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flashCover = flashCover;
    this.hint = hint;
    this.takePhotoToggle = takePhotoToggle;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached first, and addView attaches it on request. This requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remote_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if hint is absent the break happens with id
    // equal to R.id.hint, and the later lookups never run.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wraps the found app bar root in its own binding before flashCover is checked.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.flashCover;
      View flashCover = ViewBindings.findChildViewById(rootView, id);
      if (flashCover == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.takePhotoToggle;
      ImageView takePhotoToggle = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoToggle == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityRemoteCameraBinding((ConstraintLayout) rootView, binding_appBar,
          flashCover, hint, takePhotoToggle, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
