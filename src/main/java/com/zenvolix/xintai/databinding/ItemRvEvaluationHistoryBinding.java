/*
 * Provides direct field access to the four child views of the item_rv_evaluation_history layout
 * and to its ConstraintLayout root. inflate builds the tree without letting the inflater attach
 * it, optionally adds it to the parent, then delegates to bind. bind resolves article_cover,
 * evaluation_result, evaluation_time and evaluation_title in that order and stops at the first one
 * that is absent.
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

public final class ItemRvEvaluationHistoryBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final TextView evaluationResult;

  @NonNull
  public final TextView evaluationTime;

  @NonNull
  public final TextView evaluationTitle;

  private ItemRvEvaluationHistoryBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ShapeableImageView articleCover, @NonNull TextView evaluationResult,
      @NonNull TextView evaluationTime, @NonNull TextView evaluationTitle) {
    this.rootView = rootView;
    this.articleCover = articleCover;
    this.evaluationResult = evaluationResult;
    this.evaluationTime = evaluationTime;
    this.evaluationTitle = evaluationTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEvaluationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are discarded, so layout params
    // must be set by whoever attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEvaluationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_evaluation_history, parent, false);
    // Requires a non-null parent; a true flag with a null parent throws NullPointerException on
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEvaluationHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so these ids must
      // belong to views inside it.
      id = R.id.article_cover;
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = R.id.evaluation_result;
      TextView evaluationResult = ViewBindings.findChildViewById(rootView, id);
      if (evaluationResult == null) {
        break missingId;
      }

      id = R.id.evaluation_time;
      TextView evaluationTime = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTime == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      TextView evaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout passes the
      // child checks and then fails with ClassCastException.
      return new ItemRvEvaluationHistoryBinding((ConstraintLayout) rootView, articleCover,
          evaluationResult, evaluationTime, evaluationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
