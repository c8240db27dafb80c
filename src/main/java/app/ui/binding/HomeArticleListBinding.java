/*
 * Binds the view_home_article_list layout under the name HomeArticleListBinding, giving typed
 * access to its title, the checkMore and more text views, and the article RecyclerView. inflate
 * produces the ConstraintLayout root and hands it to bind, which checks for each of the four
 * children and only then builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class HomeArticleListBinding implements RootViewProvider {
  public final ConstraintLayout rootView;

  public final TextView checkMore;

  public final TextView more;

  public final RecyclerView rvArticle;

  public final TextView title;

  public HomeArticleListBinding(ConstraintLayout root, TextView checkMore, TextView more, RecyclerView rvArticle, TextView title) {
    this.rootView = root;
    this.checkMore = checkMore;
    this.more = more;
    this.rvArticle = rvArticle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeArticleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the ConstraintLayout itself; a
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_home_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeArticleListBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.checkMore;
      TextView checkMore;
      checkMore = ViewBindings.findChildViewById(rootView, id);
      if (checkMore == null) {
        break missingId;
      }

      id = ViewIds.more;
      TextView more;
      more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = ViewIds.rvArticle;
      RecyclerView rvArticle;
      rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast to ConstraintLayout and passed in as given.
      return new HomeArticleListBinding((ConstraintLayout) rootView, checkMore, more, rvArticle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rvArticle is missing, checkMore and more were already found, title is never
    // searched, and the message names the rvArticle id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
