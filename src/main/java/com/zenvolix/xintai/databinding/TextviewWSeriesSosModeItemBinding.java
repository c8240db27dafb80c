/*
 * Wraps the textview_w_series_sos_mode_item layout, whose whole tree is a single TextView with no
 * id-based children, so bind only checks for null and casts the root.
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

public final class TextviewWSeriesSosModeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewWSeriesSosModeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewWSeriesSosModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewWSeriesSosModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.textview_w_series_sos_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewWSeriesSosModeItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard that fails fast when a null
    // root is passed despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TextView, for example when it comes from
    // another layout.
    return new TextviewWSeriesSosModeItemBinding((TextView) rootView);
  }
}
