/*
 * Binds a heart rate data row: three TextViews under a LinearLayout root. The inflate overloads
 * create the row and hand its root to bind. bind looks up infoValue, item_data and item_title in
 * that order and throws at the first one absent. The binding just holds these references for an
 * adapter to fill.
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

public final class ItemRvHeartRateDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so the row layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemTitle;

  private ItemRvHeartRateDataBinding(@NonNull LinearLayout rootView, @NonNull TextView infoValue,
      @NonNull TextView itemData, @NonNull TextView itemTitle) {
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
  public static ItemRvHeartRateDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so root layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHeartRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root even when a parent is given; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.item_rv_heart_rate_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHeartRateDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the view being looked up, so after a break it names the first missing one; e.g.
      // a row lacking item_data breaks there and reports item_data even if item_title is missing
      // too.
      id = R.id.infoValue;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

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

      // All three views were found, so the binding is built with non-null fields.
      return new ItemRvHeartRateDataBinding((LinearLayout) rootView, infoValue, itemData,
          itemTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
