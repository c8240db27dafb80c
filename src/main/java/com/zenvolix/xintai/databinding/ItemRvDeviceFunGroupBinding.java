/*
 * Wraps the item_rv_device_fun_group layout, whose root is a single TextView. bind needs no child
 * lookups and can only fail on a null or non-TextView root.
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

public final class ItemRvDeviceFunGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView deviceFunGroupName;

  private ItemRvDeviceFunGroupBinding(@NonNull TextView rootView,
      @NonNull TextView deviceFunGroupName) {
    this.rootView = rootView;
    this.deviceFunGroupName = deviceFunGroupName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDeviceFunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDeviceFunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_device_fun_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDeviceFunGroupBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no id lookup that would otherwise fail; a
    // null view gives the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a layout whose root is not a TextView fails with
    // ClassCastException.
    TextView deviceFunGroupName = (TextView) rootView;

    return new ItemRvDeviceFunGroupBinding((TextView) rootView, deviceFunGroupName);
  }
}
