/*
 * Binds a small image-and-text layout, rooted at a LinearLayout, to an ImageView and a TextView
 * found by ID, plus the root itself as layoutContainer. Only bind is offered, so the caller passes
 * a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  /**
   * The same object as rootLayout, taken from the root and not looked up.
   */
  public final LinearLayout layoutContainer;
  public final ImageView image;
  public final TextView text;

  public ImageTextBinding(LinearLayout rootLayout, LinearLayout layoutContainer, ImageView image,
                          TextView text) {
    this.rootLayout = rootLayout;
    this.layoutContainer = layoutContainer;
    this.image = image;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ImageTextBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException instead of with the missing-view error.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      // The field image comes from ID htImg and text from htText; the names differ from the IDs.
      id = app.res.ViewIds.htImg;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.res.ViewIds.htText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both lookups have succeeded here, so neither view reference is null.
      return new ImageTextBinding((LinearLayout) rootView, layoutContainer, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
