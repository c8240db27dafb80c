/*
 * Binds fragment_single_alert_ruler_setting, a LinearLayout screen with a custom RulerView inside
 * a FrameLayout. It also has labels for the alert name, value and unit, a reminder-interval row
 * and a save TextView. inflate produces the view tree and bind resolves all seven children in a
 * fixed order before building the immutable binding. No instance exists with a null field: the
 * first missing id stops bind and becomes the text of a NullPointerException.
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

public final class FragmentSingleAlertRulerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView alertValue;

  /**
   * Bound as a LinearLayout, so changing that container's type in the layout needs this field's
   * type changed too.
   */
  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView valueUnit;

  private FragmentSingleAlertRulerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertName, @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull LinearLayout remindIntervalLayout, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull TextView valueUnit) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.remindIntervalLayout = remindIntervalLayout;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.valueUnit = valueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleAlertRulerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleAlertRulerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because attaching inside inflate would return parent, not the new
    // layout, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_single_alert_ruler_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleAlertRulerSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups in field order. For example, with alertValue and value_unit both absent, the
    // block breaks at the third lookup with id set to R.id.alertValue, and value_unit is never
    // checked.
    missingId: {
      id = R.id.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alertRulerView;
      // The lookup is generic, so the cast to RulerView happens on this assignment; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

      id = R.id.remind_interval_layout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.value_unit;
      TextView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentSingleAlertRulerSettingBinding((LinearLayout) rootView, alertName,
          alertRulerView, alertValue, remindIntervalLayout, rulerLayout, saveSetting, valueUnit);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
