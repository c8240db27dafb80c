/*
 * Binds the blood-sugar time-period item: a LinearLayout root holding a period TextView and a
 * periodIcon ImageView. inflate creates the tree, and bind resolves both children by id. bind
 * returns the binding or throws a NullPointerException that names the first view not found.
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

public final class ItemRvBloodSugarTimePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView periodIcon;

  private ItemRvBloodSugarTimePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView period, @NonNull ImageView periodIcon) {
    this.rootView = rootView;
    this.period = period;
    this.periodIcon = periodIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBloodSugarTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBloodSugarTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_blood_sugar_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBloodSugarTimePeriodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of the labelled block; the return inside runs
    // only when both views exist.
    missingId: {
      TextView period = ViewBindings.findChildViewById(rootView, R.id.period);
      if (period == null) {
        id = R.id.period;
        break missingId;
      }
      // Checked second, so a missing icon is reported only when the period view was found.
      ImageView periodIcon = ViewBindings.findChildViewById(rootView, R.id.periodIcon);
      if (periodIcon == null) {
        id = R.id.periodIcon;
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRvBloodSugarTimePeriodBinding((LinearLayout) rootView, period, periodIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
