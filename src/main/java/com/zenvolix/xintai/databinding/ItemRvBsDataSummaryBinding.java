/*
 * Binds the item_rv_bs_data_summary layout's three text views (a description, a label and a value)
 * to typed fields under a ConstraintLayout root. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order and fails on the first one that is absent, so every field
 * of a built instance is non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvBsDataSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private ItemRvBsDataSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.descText = descText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBsDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBsDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false so the view is added below only when asked. With true, the inflater would return the
    // parent instead of the item root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_rv_bs_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBsDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after all three children were found.
      return new ItemRvBsDataSummaryBinding((ConstraintLayout) rootView, descText, labelText,
          valueText);
    }
    // Only a break reaches this point, with id holding the lookup that failed. For example, if
    // descText is found but labelText is absent, id is R.id.labelText and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
