/*
 * Wraps the fragment_w_series_low_battery_setting layout, whose root is a LinearLayout, in one
 * object that holds typed references to its ruler view, limit label, ruler container and save
 * button. Both inflate methods end in bind, and so does a caller that already holds the root view.
 * bind looks up each required child once, in a fixed order, and throws as soon as one is absent.
 * The references are final and set in the private constructor, so callers read the fields directly
 * instead of calling findViewById again.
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
import com.zenvolix.xintai.view.RulerView;

public final class FragmentWSeriesLowBatterySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView batteryLimit;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  private FragmentWSeriesLowBatterySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView alertRulerView, @NonNull TextView batteryLimit,
      @NonNull FrameLayout rulerLayout, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.alertRulerView = alertRulerView;
    this.batteryLimit = batteryLimit;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWSeriesLowBatterySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params taken from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWSeriesLowBatterySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout's own root, not
    // the parent; passing parent still lets the inflater build layout params for that parent. When
    // attachToParent is true the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_w_series_low_battery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWSeriesLowBatterySettingBinding bind(@NonNull View rootView) {
    // id always holds the last resource id tried, so after a break it names the first child that
    // was not found, in lookup order.
    int id;
    missingId: {
      id = R.id.alertRulerView;
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.batteryLimit;
      TextView batteryLimit = ViewBindings.findChildViewById(rootView, id);
      if (batteryLimit == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The cast expects a LinearLayout as the layout root; any other root type throws
      // ClassCastException here.
      return new FragmentWSeriesLowBatterySettingBinding((LinearLayout) rootView, alertRulerView,
          batteryLimit, rulerLayout, saveSetting);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
