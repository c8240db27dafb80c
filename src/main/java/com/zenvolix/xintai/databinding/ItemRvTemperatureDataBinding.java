/*
 * Wraps the item_rv_temperature_data layout, a LinearLayout holding three TextViews exposed as
 * final fields. Both inflate overloads create the tree and pass it to bind, which requires all
 * three children before it constructs the instance.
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

public final class ItemRvTemperatureDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemTitle;

  private ItemRvTemperatureDataBinding(@NonNull LinearLayout rootView,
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
  public static ItemRvTemperatureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTemperatureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_temperature_data, parent, false);
    // parent is only attached to here, after an unattached inflate, so root stays the
    // LinearLayout; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTemperatureDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.infoValue;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      // The layout mixes id styles: infoValue keeps its camelCase name while item_data and
      // item_title become the fields itemData and itemTitle.
      id = R.id.item_data;
      TextView itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the layout's top; any other root class throws
      // ClassCastException once all three lookups have passed.
      return new ItemRvTemperatureDataBinding((LinearLayout) rootView, infoValue, itemData,
          itemTitle);
    }
    // Reports the first missing view by its full resource name rather than the raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
