/*
 * Binds an HRV detail item whose layout is a single TextView, so no child lookup is done. The
 * inflate overloads create the view and pass it to bind, which casts it and exposes the same
 * TextView as both the root and tvHrvItem.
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

public final class ItemRvHrvDetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHrvItem;

  private ItemRvHrvDetailBinding(@NonNull TextView rootView, @NonNull TextView tvHrvItem) {
    // rootView and tvHrvItem refer to the same object, so changes made through either field are
    // visible through the other.
    this.rootView = rootView;
    this.tvHrvItem = tvHrvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHrvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHrvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself rather than the parent,
    // which is what bind casts.
    View root = inflater.inflate(R.layout.item_rv_hrv_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHrvDetailBinding bind(@NonNull View rootView) {
    // The only check here is against null; any non-TextView root fails with ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHrvItem = (TextView) rootView;

    return new ItemRvHrvDetailBinding((TextView) rootView, tvHrvItem);
  }
}
