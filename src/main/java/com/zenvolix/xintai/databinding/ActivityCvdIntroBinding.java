/*
 * Binds the CVD intro screen: a LinearLayout root, an included app bar exposed as its own
 * ViewAppBarBinding, and a toEvaluation TextView. bind finds the app bar's view by id and hands it
 * to ViewAppBarBinding.bind. It then finds the TextView, throwing on the first absent view.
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

public final class ActivityCvdIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final TextView toEvaluation;

  private ActivityCvdIntroBinding(@NonNull LinearLayout rootView, @NonNull ViewAppBarBinding appBar,
      @NonNull TextView toEvaluation) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toEvaluation = toEvaluation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCvdIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCvdIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_cvd_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCvdIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      // Found as a plain View because it is wrapped by its own binding class next rather than used
      // directly.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before toEvaluation is looked up, so anything ViewAppBarBinding.bind throws surfaces
      // first and is not caught here.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.toEvaluation;
      TextView toEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (toEvaluation == null) {
        break missingId;
      }

      return new ActivityCvdIntroBinding((LinearLayout) rootView, binding_appBar, toEvaluation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
