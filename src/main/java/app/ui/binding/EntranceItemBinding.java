/*
 * Binds an existing entrance row view, given as a LinearLayout with three required text children,
 * to typed fields. bind looks up desc, label and name in that order, stops at the first one
 * missing and throws with its resource name. The root is stored twice, as root and as container.
 * No inflate method exists, so callers must supply an already-inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/** Entrance item row（label / name / desc）。 */
public final class EntranceItemBinding implements ViewBinding {
  public final LinearLayout root;
  public final TextView descText;
  public final TextView labelText;
  public final TextView nameText;
  public final LinearLayout container;

  public EntranceItemBinding(
      LinearLayout root, TextView descText, TextView labelText, TextView nameText, LinearLayout container) {
    this.root = root;
    this.descText = descText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.container = container;
  }

  /**
   * id tracks the lookup in progress. If labelText is missing, the throw reports
   * ViewIds.entranceLabel.
   */
  public static EntranceItemBinding bind(View root) {
    int id = ViewIds.entranceDesc;
    TextView descText = ViewBindings.findChildViewById(root, id);
    if (descText != null) {
      id = ViewIds.entranceLabel;
      TextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText != null) {
        id = ViewIds.entranceName;
        TextView nameText = ViewBindings.findChildViewById(root, id);
        if (nameText != null) {
          // container is just the root under a second name, so both fields refer to the same
          // LinearLayout.
          LinearLayout container = (LinearLayout) root;
          return new EntranceItemBinding((LinearLayout) root, descText, labelText, nameText, container);
        }
      }
    }
    // This is reached only when one of the three lookups returns null. getResourceName turns the
    // id that failed into a readable name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
