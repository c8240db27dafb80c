/*
 * Wraps the article layout, rooted at a ConstraintLayout, in a holder of typed view references.
 * Only bind is offered, so the caller must inflate the layout itself or already own the view, then
 * pass its root. bind resolves the cover, description and title by ID and reuses the root as
 * layoutContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ArticleBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ShapeableImageView articleCover;
  public final TextView articleDesc;
  /**
   * The same object as rootLayout, because bind takes it from the root rather than by lookup.
   */
  public final ConstraintLayout layoutContainer;
  public final TextView articleTitle;

  public ArticleBinding(ConstraintLayout rootLayout, ShapeableImageView articleCover,
                        TextView articleDesc, ConstraintLayout layoutContainer,
                        TextView articleTitle) {
    this.rootLayout = rootLayout;
    this.articleCover = articleCover;
    this.articleDesc = articleDesc;
    this.layoutContainer = layoutContainer;
    this.articleTitle = articleTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ArticleBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.articleCover;
      // The cast to ShapeableImageView happens at this assignment, so a plain ImageView under this
      // ID throws ClassCastException.
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = app.res.ViewIds.articleDesc;
      TextView articleDesc = ViewBindings.findChildViewById(rootView, id);
      if (articleDesc == null) {
        break missingId;
      }

      // No lookup and no null check: the root is the container, so id still holds articleDesc's ID
      // and this step can never reach the error path.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = app.res.ViewIds.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ArticleBinding((ConstraintLayout) rootView, articleCover, articleDesc,
          layoutContainer, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
