/*
 * Binds a single TextView root with no child lookup. bind refuses a null root, casts it, and
 * stores the same view in both rootView and tvContent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
  public final TextView rootView;
  public final TextView tvContent;

  public SimpleTextBinding(TextView rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  public static SimpleTextBinding bind(View root) {
    // Null fails fast with the parameter name instead of failing later inside the cast.
    if (root == null) throw new NullPointerException("rootView");
    TextView text = (TextView) root;
    return new SimpleTextBinding(text, text);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
