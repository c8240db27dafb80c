/*
 * Gives typed access to the cover image and title text of one inflated evaluation list item, whose
 * root is a LinearLayout. inflate builds the tree and forwards its root to bind, which finds both
 * children by id and builds the instance only if both exist, so evaluationCover and
 * evaluationTitle are never null on a returned binding.
 */
package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvXtSubModuleEvaluationBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView evaluationCover;

  @androidx.annotation.NonNull
  public final android.widget.TextView evaluationTitle;

  private ItemRvXtSubModuleEvaluationBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView evaluationCover,
      @androidx.annotation.NonNull android.widget.TextView evaluationTitle) {
    this.rootView = rootView;
    this.evaluationCover = evaluationCover;
    this.evaluationTitle = evaluationTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubModuleEvaluationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubModuleEvaluationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below when asked, with parent still used for the
    // root's layout params; asking to attach with a null parent throws at addView.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_sub_module_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubModuleEvaluationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.evaluation_cover;
      com.google.android.material.imageview.ShapeableImageView evaluationCover =
          ViewBindings.findChildViewById(rootView, id);
      if (evaluationCover == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      android.widget.TextView evaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitle == null) {
        break missingId;
      }

      // Both views were found; the root passed to bind must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemRvXtSubModuleEvaluationBinding((android.widget.LinearLayout) rootView, evaluationCover,
          evaluationTitle);
    }
    // id is whichever lookup broke out, evaluation_cover being checked before evaluation_title,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
