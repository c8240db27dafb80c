/*
 * Binds an existing profile item row to its image and its title; there is no inflate method, so
 * the caller must supply a view whose root is a LinearLayout containing both children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding implements RootViewProvider {
  public final LinearLayout container;

  /**
   * Set from the same root that is passed to bind, so it and container refer to one view.
   */
  public final LinearLayout container1;

  public final ImageView pfImg;

  public final TextView pfTitle;

  public ProfileItemBinding(LinearLayout root, ImageView pfImg, TextView pfTitle,
      LinearLayout container) {
    this.container = root;
    this.pfImg = pfImg;
    this.pfTitle = pfTitle;
    this.container1 = container;
  }

  @Override
  public LinearLayout getRoot() {
    return container;
  }

  public static ProfileItemBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.pfImg;
      ImageView pfImg;
      pfImg = ViewBindings.findChildViewById(rootView, id);
      if (pfImg == null) {
        break missingId;
      }

      id = ViewIds.pfTitle;
      TextView pfTitle;
      pfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pfTitle == null) {
        break missingId;
      }

      // rootView is cast and passed twice, filling both container and container1.
      return new ProfileItemBinding((LinearLayout) rootView, pfImg, pfTitle, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only pfImg or pfTitle can be named here, whichever is found absent first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
