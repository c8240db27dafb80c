/*
 * Binds the item_rv_bs_history_month_group layout, a FrameLayout root holding an indicator image
 * and a month text view, to public fields. inflate creates the view and bind fills the fields,
 * throwing a NullPointerException that names the first required child it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvBsHistoryMonthGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView month;

  private ItemRvBsHistoryMonthGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView month) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.month = month;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBsHistoryMonthGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBsHistoryMonthGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_rv_bs_history_month_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBsHistoryMonthGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      // indicator is checked before month, so when both are absent the error names indicator.
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // A root that is not a FrameLayout gives a ClassCastException here, after both children were
      // already found.
      return new ItemRvBsHistoryMonthGroupBinding((FrameLayout) rootView, indicator, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
