/*
 * Binds the item_rv_ecg_summary_data layout, a LinearLayout root holding two text views, into one
 * object whose fields are filled by bind. inflate creates the view tree and hands its root to
 * bind, which checks both ids in order and either builds the holder or throws for the first absent
 * one.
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

public final class ItemRvEcgSummaryDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemTitle;

  private ItemRvEcgSummaryDataBinding(@NonNull LinearLayout rootView, @NonNull TextView itemData,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemData = itemData;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEcgSummaryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEcgSummaryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the returned View is the item root. With a
    // null parent, as from the one-argument overload, the root's own layout_ attributes are not
    // applied.
    View root = inflater.inflate(R.layout.item_rv_ecg_summary_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEcgSummaryDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast follows both lookups, so a root of another type fails with ClassCastException
      // only after both children were found.
      return new ItemRvEcgSummaryDataBinding((LinearLayout) rootView, itemData, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
