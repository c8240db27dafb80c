/*
 * Wraps the root LinearLayout of fragment_kl_text_map with no child views bound, so the root is
 * the binding's only content. inflate builds the tree from the layout and hands it to bind, which
 * wraps it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

/** A view binding for {@link android.widget.LinearLayout LinearLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_kl_text_map} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_kl_text_map} for {@link android.widget.LinearLayout LinearLayout}</li>
 * </ul> */
public final class FragmentKlTextMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentKlTextMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlTextMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlTextMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attaching is done below, so the value passed to
    // bind is the layout root.
    View root = inflater.inflate(R.layout.fragment_kl_text_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlTextMapBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // argument; the cast below still throws ClassCastException for a non-LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentKlTextMapBinding((LinearLayout) rootView);
  }
}
