/*
 * Binds the auto-text list item, whose root is itself a TextView, so getRoot() and autoTextChip
 * return the same view. inflate builds the view, and bind only null-checks and casts it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvAutoTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autoTextChip;

  private ItemRvAutoTextBinding(@NonNull TextView rootView, @NonNull TextView autoTextChip) {
    this.rootView = rootView;
    this.autoTextChip = autoTextChip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAutoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAutoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; otherwise
    // it only supplies layout params.
    View root = inflater.inflate(R.layout.item_rv_auto_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAutoTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is cast directly, which throws ClassCastException if it is
    // not a TextView.
    TextView autoTextChip = (TextView) rootView;

    return new ItemRvAutoTextBinding((TextView) rootView, autoTextChip);
  }
}
