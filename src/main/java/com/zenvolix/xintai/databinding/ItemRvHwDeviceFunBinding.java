/*
 * Holds typed references to the views of the item_rv_hw_device_fun row, whose root is a
 * LinearLayout with an icon and a title. Both inflate overloads end in bind, and callers can also
 * pass an already inflated root straight to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so every public field is set once a
 * binding exists.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvHwDeviceFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout hwFunLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemRvHwDeviceFunBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hwFunLayout, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.hwFunLayout = hwFunLayout;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHwDeviceFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHwDeviceFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row's own root, which is what bind needs; the parent still
    // supplies layout parameters without the row being attached yet.
    View root = inflater.inflate(R.layout.item_rv_hw_device_fun, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHwDeviceFunBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    LinearLayout hwFunLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // Both ids here come from the com.drake.brv resource class, so the row layout must use those
      // ids for its icon and title.
      id = com.drake.brv.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.drake.brv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvHwDeviceFunBinding((LinearLayout) rootView, hwFunLayout, icon, title);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
