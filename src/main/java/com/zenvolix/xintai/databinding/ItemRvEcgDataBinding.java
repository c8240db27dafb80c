/*
 * Wraps the item_rv_ecg_data layout, a LinearLayout row with an icon, a title and a value label.
 * inflate produces the view tree, and bind resolves the three children by id, failing with the
 * resource name of the first one not found.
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

public final class ItemRvEcgDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  private ItemRvEcgDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEcgDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEcgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_ecg_data, parent, false);
    // Attaching is kept out of the inflate call so the returned binding always wraps the layout
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEcgDataBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // If itemIcon is found but this lookup fails, the break leaves id at itemTitle, and
      // itemValue is never searched.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemValue;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for this cast.
      return new ItemRvEcgDataBinding((LinearLayout) rootView, itemIcon, itemTitle, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
