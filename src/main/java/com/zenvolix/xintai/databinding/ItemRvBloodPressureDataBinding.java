/*
 * Holds the blood-pressure data row: a LinearLayout root with three TextViews, itemTitle, itemData
 * and infoValue. inflate builds the tree and passes it to bind. bind checks infoValue, then
 * itemData, then itemTitle, and throws a NullPointerException naming the first one that is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvBloodPressureDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemTitle;

  /**
   * All three view parameters are TextViews, so swapping two of them compiles and silently binds
   * the wrong views.
   */
  private ItemRvBloodPressureDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoValue, @NonNull TextView itemData, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.infoValue = infoValue;
    this.itemData = itemData;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBloodPressureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBloodPressureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires it to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_rv_blood_pressure_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBloodPressureDataBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup stores its id and breaks to the throw after the block; reaching the return
    // means all three views exist.
    missingId: {
      TextView infoValue = ViewBindings.findChildViewById(rootView, R.id.infoValue);
      if (infoValue == null) {
        id = R.id.infoValue;
        break missingId;
      }
      TextView itemData = ViewBindings.findChildViewById(rootView, R.id.itemData);
      if (itemData == null) {
        id = R.id.itemData;
        break missingId;
      }
      TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.itemTitle);
      if (itemTitle == null) {
        id = R.id.itemTitle;
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemRvBloodPressureDataBinding((LinearLayout) rootView, infoValue, itemData,
          itemTitle);
    }
    // For example, a missing itemData view gives a message ending in id/itemData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
