/*
 * Binds the item_rv_raging_detail layout, a FrameLayout root with the TextViews
 * raging_count_with_unit and raging_label, to typed fields. Both inflate overloads end in bind,
 * which also accepts a root inflated elsewhere. bind throws before construction if a child is
 * absent, so no field of a returned binding is null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvRagingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ragingCountWithUnit;

  @NonNull
  public final TextView ragingLabel;

  private ItemRvRagingDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ragingCountWithUnit, @NonNull TextView ragingLabel) {
    this.rootView = rootView;
    this.ragingCountWithUnit = ragingCountWithUnit;
    this.ragingLabel = ragingLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRagingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRagingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view: parent only shapes the root's layout params. addView
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_rv_raging_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRagingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view: with
    // raging_label absent, the message ends in raging_label's full resource name.
    missingId: {
      id = R.id.raging_count_with_unit;
      TextView ragingCountWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (ragingCountWithUnit == null) {
        break missingId;
      }

      id = R.id.raging_label;
      TextView ragingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ragingLabel == null) {
        break missingId;
      }

      return new ItemRvRagingDetailBinding((FrameLayout) rootView, ragingCountWithUnit, ragingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
