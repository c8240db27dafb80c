/*
 * Wraps an already inflated view whose root is a LinearLayout holding two icons and a name text,
 * and gives typed access to them. bind is the only factory: it looks up three children by id and
 * reuses the root itself as the container. If a child is absent, it throws and names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class FenceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView entranceArrow;

  @NonNull
  public final ImageView fenceIcon;

  /**
   * This is the same object as root, because bind assigns both from the cast rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fenceName;

  public FenceItemBinding(@NonNull LinearLayout root, @NonNull ImageView entranceArrow,
      @NonNull ImageView fenceIcon, @NonNull LinearLayout container, @NonNull TextView fenceName) {
    this.root = root;
    this.entranceArrow = entranceArrow;
    this.fenceIcon = fenceIcon;
    this.container = container;
    this.fenceName = fenceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate counterpart here, so the caller inflates the layout and passes its root.
   */
  @NonNull
  public static FenceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.entranceArrow;
      ImageView entranceArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (entranceArrow == null) {
        break missingId;
      }

      id = ViewIds.fenceIcon;
      ImageView fenceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fenceIcon == null) {
        break missingId;
      }

      // No lookup happens for container; it reuses rootView. id still holds fenceIcon's id at this
      // point, and this step can never raise the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.fenceName;
      TextView fenceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once through container, so both fields refer to
      // one instance.
      return new FenceItemBinding((LinearLayout) rootView, entranceArrow, fenceIcon, container,
          fenceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
