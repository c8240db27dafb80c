/*
 * Binds the tongue question commit layout: a LinearLayout root holding two image views, a left app
 * bar button and a loading image. inflate builds the tree and passes the root to bind, which
 * returns a binding only when both children are found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class TongueQuestionCommitBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView appBarLeftButton;

  @NonNull
  public final ImageView gifLoading;

  public TongueQuestionCommitBinding(@NonNull LinearLayout root,
      @NonNull ImageView appBarLeftButton, @NonNull ImageView gifLoading) {
    this.root = root;
    this.appBarLeftButton = appBarLeftButton;
    this.gifLoading = gifLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TongueQuestionCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root. Attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_tongue_question_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TongueQuestionCommitBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // If appBarLeftButton is absent the block is left at once, so gifLoading is not searched and
    // the message names appBarLeftButton.
    missingId: {
      id = ViewIds.appBarLeftButton;
      ImageView appBarLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftButton == null) {
        break missingId;
      }

      id = ViewIds.gifLoading;
      ImageView gifLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new TongueQuestionCommitBinding((LinearLayout) rootView, appBarLeftButton, gifLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
