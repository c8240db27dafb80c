/*
 * Binding for a layout made of a lone TextView: rootView and text both refer to the view passed to
 * bind, and no child lookup takes place.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView text;

  public TextViewBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    TextView text = (TextView) rootView;

    return new TextViewBinding((TextView) rootView, text);
  }
}
