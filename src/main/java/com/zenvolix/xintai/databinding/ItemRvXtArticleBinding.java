/*
 * Wraps a list-row layout rooted in a ConstraintLayout with a ShapeableImageView cover and two
 * text views. Callers get an instance from inflate, which inflates the layout detached, attaches
 * it when asked and forwards it to bind. They can also call bind on a row inflated elsewhere. bind
 * fetches articleCover, articleDesc and articleTitle in that order, and each field is final and
 * set once by the private constructor, so the references never change after binding.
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

public final class ItemRvXtArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final TextView articleDesc;

  @NonNull
  public final TextView articleTitle;

  private ItemRvXtArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView articleCover, @NonNull TextView articleDesc,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleCover = articleCover;
    this.articleDesc = articleDesc;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvXtArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attachment, so the row is returned detached
    // and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvXtArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_xt_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvXtArticleBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.articleCover;
      // If a view with this id exists but is not a ShapeableImageView, the assignment throws
      // ClassCastException rather than the missing-view exception.
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = R.id.articleDesc;
      TextView articleDesc = ViewBindings.findChildViewById(rootView, id);
      if (articleDesc == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      return new ItemRvXtArticleBinding((ConstraintLayout) rootView, articleCover, articleDesc,
          articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
