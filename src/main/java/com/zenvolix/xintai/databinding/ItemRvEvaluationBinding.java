/*
 * Wraps the item_rv_evaluation layout: a ConstraintLayout root with one ShapeableImageView and
 * three TextViews, exposed as final public fields. A holder is only built through bind, either on
 * an existing view or after an inflate overload has built the tree. bind keeps every field
 * non-null by throwing before construction if any id lookup fails.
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

public final class ItemRvEvaluationBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final TextView evaluationDesc;

  @NonNull
  public final TextView evaluationSummary;

  @NonNull
  public final TextView evaluationTitle;

  /**
   * Private, so bind is the only path that creates a holder, which keeps every field non-null.
   */
  private ItemRvEvaluationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ShapeableImageView articleCover, @NonNull TextView evaluationDesc,
      @NonNull TextView evaluationSummary, @NonNull TextView evaluationTitle) {
    this.rootView = rootView;
    this.articleCover = articleCover;
    this.evaluationDesc = evaluationDesc;
    this.evaluationSummary = evaluationSummary;
    this.evaluationTitle = evaluationTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below;
    // reaching the return means all four views exist.
    missingId: {
      id = R.id.article_cover;
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = R.id.evaluation_desc;
      TextView evaluationDesc = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDesc == null) {
        break missingId;
      }

      id = R.id.evaluation_summary;
      TextView evaluationSummary = ViewBindings.findChildViewById(rootView, id);
      if (evaluationSummary == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      TextView evaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitle == null) {
        break missingId;
      }

      return new ItemRvEvaluationBinding((ConstraintLayout) rootView, articleCover, evaluationDesc,
          evaluationSummary, evaluationTitle);
    }
    // getResourceName turns the integer id from the last attempted lookup into a readable name,
    // for example one ending in id/evaluation_summary when that is the first view absent. Callers
    // see the failure as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
