/*
 * Wraps the evaluation row layout in a holder of its cover image, subtitle and title views.
 * inflate loads item_rv_sub_module_evaluation and passes the root to bind, which finds those three
 * children by id and stores them with the ConstraintLayout root. bind returns a complete holder or
 * throws a NullPointerException naming the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvSubModuleEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView evaluationCover;

  @NonNull
  public final TextView evaluationSubTitle;

  @NonNull
  public final TextView evaluationTitle;

  private ItemRvSubModuleEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView evaluationCover, @NonNull TextView evaluationSubTitle,
      @NonNull TextView evaluationTitle) {
    this.rootView = rootView;
    this.evaluationCover = evaluationCover;
    this.evaluationSubTitle = evaluationSubTitle;
    this.evaluationTitle = evaluationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubModuleEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubModuleEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_rv_sub_module_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubModuleEvaluationBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.evaluation_cover;
      ShapeableImageView evaluationCover = ViewBindings.findChildViewById(rootView, id);
      if (evaluationCover == null) {
        break missingId;
      }

      id = R.id.evaluation_sub_title;
      TextView evaluationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationSubTitle == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      TextView evaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitle == null) {
        break missingId;
      }

      return new ItemRvSubModuleEvaluationBinding((ConstraintLayout) rootView, evaluationCover,
          evaluationSubTitle, evaluationTitle);
    }
    // With only evaluation_title absent, the first two lookups pass and the message ends in
    // :id/evaluation_title, the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
