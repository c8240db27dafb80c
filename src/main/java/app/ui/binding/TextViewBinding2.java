/*
 * Wraps a view that is itself a TextView: bind rejects null with NullPointerException, casts the
 * view, and stores it in both text and text1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.ui.RootViewProvider;

public final class TextViewBinding2 implements RootViewProvider {
  public final TextView text;

  public final TextView text1;

  public TextViewBinding2(TextView root, TextView text) {
    this.text = root;
    this.text1 = text;
  }

  @Override
  public TextView getRoot() {
    return text;
  }

  public static TextViewBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new TextViewBinding2(text, text);
  }
}
