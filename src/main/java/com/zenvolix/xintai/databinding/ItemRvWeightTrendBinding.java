/*
 * Holds a list-row layout rooted in a ConstraintLayout with three text views for a title, a unit
 * and a weight. The inflate overloads build the row without attaching it, add it to parent on
 * request, and delegate to bind. bind looks up title, unit and weight in that order and returns a
 * binding only when all three exist. Otherwise it throws with the resource name of the first
 * missing id.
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

public final class ItemRvWeightTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView weight;

  private ItemRvWeightTrendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView unit, @NonNull TextView weight) {
    this.rootView = rootView;
    this.title = title;
    this.unit = unit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWeightTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWeightTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here, even with attach off, lets the inflater create layout params of the
    // parent's type from the layout's attributes.
    View root = inflater.inflate(R.layout.item_rv_weight_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWeightTrendBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      return new ItemRvWeightTrendBinding((ConstraintLayout) rootView, title, unit, weight);
    }
    // The message is built with concat, so a missing unit view gives "Missing required view with
    // ID: " followed by a name such as com.zenvolix.xintai:id/unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
