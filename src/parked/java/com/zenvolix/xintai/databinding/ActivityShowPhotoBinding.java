package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of R.layout.activity_show_photo: app bar, zoomable photo and a loading indicator
 * over a FrameLayout root.
 */
public final class ActivityShowPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final PhotoView completionPhoto;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private ActivityShowPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull PhotoView completionPhoto,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.completionPhoto = completionPhoto;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_show_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Required children are looked up in order; the first one missing is reported by resource
    // name.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested app bar binding throws on its own if a view it requires is missing.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.completion_photo;
      PhotoView completionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (completionPhoto == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException.
      return new ActivityShowPhotoBinding((FrameLayout) rootView, binding_appBar, completionPhoto,
          loadingProgressBar);
    }
    // id still holds the failed lookup, since only a break reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
