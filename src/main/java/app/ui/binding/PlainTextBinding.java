/*
 * Wraps one TextView as a view binding with no child lookup. bind rejects a null root, casts it,
 * and stores that same view as both primaryText and secondaryText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {
  public final TextView primaryText;
  public final TextView secondaryText;

  public PlainTextBinding(TextView primaryText, TextView secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public static PlainTextBinding bind(View root) {
    if (root == null) throw new NullPointerException("rootView");
    TextView text = (TextView) root;
    return new PlainTextBinding(text, text);
  }

  @Override
  public TextView getRoot() {
    // primaryText is the root. Since secondaryText is the same object, updating either field
    // changes the single view.
    return primaryText;
  }
}
