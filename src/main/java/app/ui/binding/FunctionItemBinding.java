/*
 * Binds a single function row: a title, a description, a right arrow image and a toggle switch
 * inside a LinearLayout root. There is no inflate method, so callers must inflate the row layout
 * themselves and pass its root to bind. bind looks up the four children in order and throws naming
 * the first one missing. The root ends up in two fields at once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FunctionItemBinding implements RootViewProvider {
  public final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the root view for both constructor arguments.
   */
  public final LinearLayout functionLayout;

  public final TextView functionDesc;

  public final ImageView functionRightArrow;

  public final TextView functionTitle;

  public final SwitchMaterial functionToggle;

  public FunctionItemBinding(
    LinearLayout rootView,
    LinearLayout functionLayout,
    TextView functionDesc,
    ImageView functionRightArrow,
    TextView functionTitle,
    SwitchMaterial functionToggle
  ) {
    this.rootView = rootView;
    this.functionLayout = functionLayout;
    this.functionDesc = functionDesc;
    this.functionRightArrow = functionRightArrow;
    this.functionTitle = functionTitle;
    this.functionToggle = functionToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FunctionItemBinding bind(View view) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing child is reported.
    missingId: {
      // The root view doubles as the function layout
      LinearLayout functionLayout = (LinearLayout) view;

      // Children are searched in the order functionDesc, functionRightArrow, functionTitle,
      // functionToggle. If functionTitle and functionToggle are both absent, the message names
      // functionTitle because id was set to it just before the break.
      id = ViewIds.functionDesc;
      TextView functionDesc = (TextView) ViewBindings.findChildViewById(view, id);
      if (functionDesc == null) {
        break missingId;
      }

      id = ViewIds.functionRightArrow;
      ImageView functionRightArrow = (ImageView) ViewBindings.findChildViewById(view, id);
      if (functionRightArrow == null) {
        break missingId;
      }

      id = ViewIds.functionTitle;
      TextView functionTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (functionTitle == null) {
        break missingId;
      }

      id = ViewIds.functionToggle;
      SwitchMaterial functionToggle = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
      if (functionToggle == null) {
        break missingId;
      }

      // Passing functionLayout twice makes rootView and functionLayout the same view, so getRoot
      // returns the row layout itself.
      return new FunctionItemBinding(functionLayout, functionLayout, functionDesc,
          functionRightArrow, functionTitle, functionToggle);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
