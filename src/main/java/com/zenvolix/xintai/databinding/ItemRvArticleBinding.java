/*
 * Wraps the article list-item layout: a ConstraintLayout root with a ShapeableImageView cover and
 * TextViews for the title and description. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id and returns a binding, or throws a NullPointerException
 * naming the first view it could not find.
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

public final class ItemRvArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final TextView articleDesc;

  @NonNull
  public final TextView articleTitle;

  private ItemRvArticleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRvArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvArticleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and breaks out to the shared error path; the return is reached only
    // when all three views exist.
    missingId: {
      // Lookups run in field order, so if articleDesc and articleTitle are both absent, only
      // articleDesc is reported.
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, R.id.articleCover);
      if (articleCover == null) {
        id = R.id.articleCover;
        break missingId;
      }
      TextView articleDesc = ViewBindings.findChildViewById(rootView, R.id.articleDesc);
      if (articleDesc == null) {
        id = R.id.articleDesc;
        break missingId;
      }
      TextView articleTitle = ViewBindings.findChildViewById(rootView, R.id.articleTitle);
      if (articleTitle == null) {
        id = R.id.articleTitle;
        break missingId;
      }
      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemRvArticleBinding((ConstraintLayout) rootView, articleCover, articleDesc,
          articleTitle);
    }
    // getResourceName turns the numeric id into a name such as package:id/articleCover for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
