/*
 * Gives typed access to the relative info screen: a cancel button, an LmAppBar, an inner
 * LinearLayout, a TextView, an avatar and a RecyclerView, all under a LinearLayout root. inflate
 * builds the tree detached, attaches it if asked, then passes it to bind. bind resolves the six
 * IDs once and returns the holder or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class RelativeInfoBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final MaterialButton cancelBinding;
  public final LmAppBar lmAppBar;
  /**
   * Found by ID among the root's descendants, so it is a separate view from rootLayout, even
   * though both are LinearLayouts.
   */
  public final LinearLayout relationLayout;
  public final TextView relationship;
  public final ShapeableImageView relativeAvatar;
  public final RecyclerView relativeFunctions;

  /**
   * Keeps the references as given, without null checks; bind guarantees they are present.
   */
  public RelativeInfoBinding(LinearLayout rootLayout, MaterialButton cancelBinding,
      LmAppBar lmAppBar, LinearLayout relationLayout, TextView relationship,
      ShapeableImageView relativeAvatar, RecyclerView relativeFunctions) {
    this.rootLayout = rootLayout;
    this.cancelBinding = cancelBinding;
    this.lmAppBar = lmAppBar;
    this.relationLayout = relationLayout;
    this.relationship = relationship;
    this.relativeAvatar = relativeAvatar;
    this.relativeFunctions = relativeFunctions;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The order is cancelBinding, lmAppBar, relationLayout, relationship, relativeAvatar,
   * relativeFunctions; with relationship and relativeFunctions both absent, the error names
   * relationship.
   */
  public static RelativeInfoBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.cancelBinding;
      MaterialButton cancelBinding = ViewBindings.findChildViewById(rootView, id);
      if (cancelBinding == null) {
        break missingId;
      }

      id = app.res.ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.relationLayout;
      LinearLayout relationLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.relationship;
      TextView relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = app.res.ViewIds.relativeAvatar;
      // The cast to ShapeableImageView happens at this assignment, so a plain ImageView under this
      // ID throws ClassCastException.
      ShapeableImageView relativeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAvatar == null) {
        break missingId;
      }

      id = app.res.ViewIds.relativeFunctions;
      // Only fetched here; bind sets no adapter or layout manager, so the caller has to set them.
      RecyclerView relativeFunctions = ViewBindings.findChildViewById(rootView, id);
      if (relativeFunctions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout; it runs only
      // after all six lookups succeed.
      return new RelativeInfoBinding((LinearLayout) rootView, cancelBinding, lmAppBar,
          relationLayout, relationship, relativeAvatar, relativeFunctions);
    }
    // Reached only through a break, so id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RelativeInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the new root, which bind needs; attaching
    // afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(app.res.LayoutIds.fragment_relative_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
