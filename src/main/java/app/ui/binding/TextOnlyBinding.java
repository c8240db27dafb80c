/*
 * Wraps a view that is itself a TextView, exposing that one object both as the root and as text;
 * nothing is inflated or searched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView text;

  public TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires a TextView root; otherwise ClassCastException is thrown.
    TextView text = (TextView) rootView;

    return new TextOnlyBinding((TextView) rootView, text);
  }
}
