/*
 * Gives typed access to a summary card laid out in a LinearLayout: a record time, a value, its
 * label and the FrameLayout that holds the value. inflate produces the view tree and calls bind.
 * bind fetches the four children in order and returns a binding only if every one exists,
 * otherwise it throws with the missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewUaSummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uaRecordTime;

  @NonNull
  public final TextView uaValue;

  @NonNull
  public final TextView uaValueLabel;

  @NonNull
  public final FrameLayout uaValueLayout;

  private ViewUaSummaryCardBinding(@NonNull LinearLayout rootView, @NonNull TextView uaRecordTime,
      @NonNull TextView uaValue, @NonNull TextView uaValueLabel,
      @NonNull FrameLayout uaValueLayout) {
    this.rootView = rootView;
    this.uaRecordTime = uaRecordTime;
    this.uaValue = uaValue;
    this.uaValueLabel = uaValueLabel;
    this.uaValueLayout = uaValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUaSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUaSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. It is added to parent separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ua_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUaSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw below with id set to the failed view. The order is
    // uaRecordTime, uaValue, uaValueLabel, uaValueLayout, and the first gap ends the search.
    missingId: {
      id = R.id.uaRecordTime;
      TextView uaRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (uaRecordTime == null) {
        break missingId;
      }

      id = R.id.uaValue;
      TextView uaValue = ViewBindings.findChildViewById(rootView, id);
      if (uaValue == null) {
        break missingId;
      }

      id = R.id.uaValueLabel;
      TextView uaValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (uaValueLabel == null) {
        break missingId;
      }

      id = R.id.uaValueLayout;
      // Declared as FrameLayout, so a view under this id of any other type fails the assignment
      // with ClassCastException rather than reaching the null check.
      FrameLayout uaValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (uaValueLayout == null) {
        break missingId;
      }

      return new ViewUaSummaryCardBinding((LinearLayout) rootView, uaRecordTime, uaValue,
          uaValueLabel, uaValueLayout);
    }
    // For example, a layout lacking uaValueLabel reaches here with id equal to R.id.uaValueLabel.
    // uaValueLayout is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
