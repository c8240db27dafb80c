/*
 * Binds the view_health_encyclopedia layout, whose LinearLayout root holds three views found by
 * id. inflate builds the tree and hands it to bind, which finds the views and passes them to the
 * private constructor to keep as final fields.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewHealthEncyclopediaBinding implements ViewBinding {
  /**
   * Read only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final TextView encyclopediaTitle;

  @NonNull
  public final TextView moreArticle;

  private ViewHealthEncyclopediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView articleRecyclerView, @NonNull TextView encyclopediaTitle,
      @NonNull TextView moreArticle) {
    this.rootView = rootView;
    this.articleRecyclerView = articleRecyclerView;
    this.encyclopediaTitle = encyclopediaTitle;
    this.moreArticle = moreArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthEncyclopediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthEncyclopediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_health_encyclopedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthEncyclopediaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The root is cast only in the return, after all three lookups, so a missing view is reported
    // before a root of the wrong type is noticed.
    missingId: {
      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.encyclopediaTitle;
      TextView encyclopediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (encyclopediaTitle == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      return new ViewHealthEncyclopediaBinding((LinearLayout) rootView, articleRecyclerView,
          encyclopediaTitle, moreArticle);
    }
    // If moreArticle is the only absent view, id still holds R.id.moreArticle, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
