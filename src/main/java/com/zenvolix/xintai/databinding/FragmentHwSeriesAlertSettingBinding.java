/*
 * Gives typed access to the views of an alert setting layout, including a custom RulerView and a
 * switch. inflate inflates the layout and calls bind, which looks up six required descendants of
 * the root by id, one after another. The binding is built only when all six are present; otherwise
 * bind throws a NullPointerException carrying the resource name of the first id not found. Callers
 * get the root through getRoot and the children through the public final fields.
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
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentHwSeriesAlertSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertValueUnit;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final TextView tvTips;

  private FragmentHwSeriesAlertSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertValueUnit, @NonNull TextView highAlertValue,
      @NonNull RulerView highValueRulerView, @NonNull TextView saveSetting,
      @NonNull SwitchMaterial switchToggle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.alertValueUnit = alertValueUnit;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.saveSetting = saveSetting;
    this.switchToggle = switchToggle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwSeriesAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwSeriesAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is a separate addView call, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_hw_series_alert_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwSeriesAlertSettingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the single throw, with id left
    // at that view's id, instead of needing one throw per view.
    missingId: {
      id = R.id.alertValueUnit;
      TextView alertValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (alertValueUnit == null) {
        break missingId;
      }

      id = R.id.highAlertValue;
      TextView highAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (highAlertValue == null) {
        break missingId;
      }

      id = R.id.highValueRulerView;
      // findChildViewById is generic, so the RulerView type comes from the variable. A view with
      // this id but another class would fail here with ClassCastException, not with the
      // missing-view error.
      RulerView highValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (highValueRulerView == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentHwSeriesAlertSettingBinding((LinearLayout) rootView, alertValueUnit,
          highAlertValue, highValueRulerView, saveSetting, switchToggle, tvTips);
    }
    // If, say, saveSetting is missing, the checks for switchToggle and tvTips never run and the
    // message ends with id/saveSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
