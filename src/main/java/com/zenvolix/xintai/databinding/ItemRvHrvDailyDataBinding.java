/*
 * Binds an HRV daily data row: a value TextView and a time period TextView under a LinearLayout
 * root. The inflate overloads build the row and pass it to bind. bind requires hrvValue and then
 * timePeriod, and throws at the first one absent.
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

public final class ItemRvHrvDailyDataBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hrvValue;

  @NonNull
  public final TextView timePeriod;

  private ItemRvHrvDailyDataBinding(@NonNull LinearLayout rootView, @NonNull TextView hrvValue,
      @NonNull TextView timePeriod) {
    this.rootView = rootView;
    this.hrvValue = hrvValue;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHrvDailyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHrvDailyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_rv_hrv_daily_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHrvDailyDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the break reports the first missing view; with both
      // absent, hrvValue is named.
      id = R.id.hrvValue;
      TextView hrvValue = ViewBindings.findChildViewById(rootView, id);
      if (hrvValue == null) {
        break missingId;
      }

      id = R.id.timePeriod;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ItemRvHrvDailyDataBinding((LinearLayout) rootView, hrvValue, timePeriod);
    }
    // getResourceName turns the failed id into a readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
