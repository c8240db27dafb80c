/*
 * Binds dialog_loading_progress_with_action, a LinearLayout root with two text views,
 * actionProgress and progressText. The inflate methods inflate the layout and hand its root to
 * bind. bind looks the two views up in that order and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException that names the first missing view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogLoadingProgressWithActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionProgress;

  @NonNull
  public final TextView progressText;

  private DialogLoadingProgressWithActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionProgress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.actionProgress = actionProgress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent by hand, so bind
    // receives the layout root itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading_progress_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressWithActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing the exception names actionProgress.
      id = R.id.actionProgress;
      TextView actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new DialogLoadingProgressWithActionBinding((LinearLayout) rootView, actionProgress,
          progressText);
    }
    // For example, with actionProgress found and progressText missing, id holds R.id.progressText
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
