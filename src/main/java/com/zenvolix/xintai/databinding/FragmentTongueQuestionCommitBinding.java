/*
 * Binds the fragment_tongue_question_commit layout, which exposes two ImageViews, appBarLeftButton
 * and gifLoading, under a LinearLayout root. Both inflate methods end in bind, which looks up each
 * id in turn and returns a binding only when both exist.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentTongueQuestionCommitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarLeftButton;

  /**
   * The binding only stores this reference; nothing here sets its image or content.
   */
  @NonNull
  public final ImageView gifLoading;

  private FragmentTongueQuestionCommitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appBarLeftButton, @NonNull ImageView gifLoading) {
    this.rootView = rootView;
    this.appBarLeftButton = appBarLeftButton;
    this.gifLoading = gifLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTongueQuestionCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTongueQuestionCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tongue_question_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTongueQuestionCommitBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // If appBarLeftButton is absent the block exits at once, so gifLoading is never looked up, and
    // the message names appBarLeftButton even when both views are absent.
    missingId: {
      id = R.id.appBarLeftButton;
      ImageView appBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftButton == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      ImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      return new FragmentTongueQuestionCommitBinding((LinearLayout) rootView, appBarLeftButton,
          gifLoading);
    }
    // Turns the failing id into its resource name so the exception text identifies the view; when
    // only gifLoading is absent, the name ends in id/gifLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
