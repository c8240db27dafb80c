/*
 * Gives typed access to a share-platform list item whose whole layout is one TextView. inflate
 * builds it and passes it to bind, and bind uses the root itself as the only view, with no child
 * lookup.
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

public final class ItemRvSharePlatformBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field show on the one
   * view.
   */
  @NonNull
  public final TextView sharePlatform;

  private ItemRvSharePlatformBinding(@NonNull TextView rootView, @NonNull TextView sharePlatform) {
    this.rootView = rootView;
    this.sharePlatform = sharePlatform;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_rv_share_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSharePlatformBinding bind(@NonNull View rootView) {
    // This null check is the only one made; a non-null root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so there is no id to search for and no missing-view path as in
    // the other bindings.
    TextView sharePlatform = (TextView) rootView;

    return new ItemRvSharePlatformBinding((TextView) rootView, sharePlatform);
  }
}
