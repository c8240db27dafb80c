/*
 * Binds a LinearLayout that holds a VO2MaxIndicator view and a result text. inflate builds the
 * layout and passes it to bind. bind finds the indicator and the text by id and reuses the root as
 * vo2MaxIndicatorLayout. It returns a binding when both children exist and throws naming the first
 * missing id otherwise.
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
import com.zenvolix.xintai.view.VO2MaxIndicator;

public final class ViewVo2MaxIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VO2MaxIndicator vo2MaxIndicator;

  @NonNull
  public final LinearLayout vo2MaxIndicatorLayout;

  @NonNull
  public final TextView vo2MaxResultContent;

  private ViewVo2MaxIndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VO2MaxIndicator vo2MaxIndicator, @NonNull LinearLayout vo2MaxIndicatorLayout,
      @NonNull TextView vo2MaxResultContent) {
    this.rootView = rootView;
    this.vo2MaxIndicator = vo2MaxIndicator;
    this.vo2MaxIndicatorLayout = vo2MaxIndicatorLayout;
    this.vo2MaxResultContent = vo2MaxResultContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVo2MaxIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVo2MaxIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The separate addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_vo2_max_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVo2MaxIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the indicator lookup returns null, the break leaves id at R.id.vo2MaxIndicator, and the
    // result text is never searched.
    missingId: {
      id = R.id.vo2MaxIndicator;
      VO2MaxIndicator vo2MaxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxIndicator == null) {
        break missingId;
      }

      // Taken by casting the root instead of by id, so it cannot be missing and equals getRoot().
      // A root of another type throws ClassCastException here, before the result text is searched.
      LinearLayout vo2MaxIndicatorLayout = (LinearLayout) rootView;

      id = R.id.vo2MaxResultContent;
      TextView vo2MaxResultContent = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxResultContent == null) {
        break missingId;
      }

      return new ViewVo2MaxIndicatorLayoutBinding((LinearLayout) rootView, vo2MaxIndicator,
          vo2MaxIndicatorLayout, vo2MaxResultContent);
    }
    // Only two ids can reach this point, and id holds whichever lookup failed, turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
