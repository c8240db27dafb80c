/*
 * Gives typed access to the views of the fragment_a_series_temp_setting layout: a remind interval
 * row, a save text, a Material switch, a high-temperature alert text and a RulerView. Either
 * inflate overload builds the layout and passes its root to bind. bind finds each child by id in a
 * fixed order and creates the binding only when all five are present. The first missing id stops
 * the lookups and is reported in a NullPointerException, so a binding never holds a null view.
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

public final class FragmentASeriesTempSettingBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same view bind received, cast to LinearLayout. A root
   * of any other type therefore fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final TextView tempHighAlertValue;

  @NonNull
  public final RulerView tempHighValueRulerView;

  private FragmentASeriesTempSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout remindIntervalLayout, @NonNull TextView saveSetting,
      @NonNull SwitchMaterial switchToggle, @NonNull TextView tempHighAlertValue,
      @NonNull RulerView tempHighValueRulerView) {
    this.rootView = rootView;
    this.remindIntervalLayout = remindIntervalLayout;
    this.saveSetting = saveSetting;
    this.switchToggle = switchToggle;
    this.tempHighAlertValue = tempHighAlertValue;
    this.tempHighValueRulerView = tempHighValueRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesTempSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesTempSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent,
    // and that root is what bind needs. parent is still passed so the root gets LayoutParams that
    // suit it.
    View root = inflater.inflate(R.layout.fragment_a_series_temp_setting, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesTempSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this block to the throw below, so only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.remindIntervalLayout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.temp_high_alert_value;
      TextView tempHighAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (tempHighAlertValue == null) {
        break missingId;
      }

      id = R.id.temp_high_value_ruler_view;
      RulerView tempHighValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (tempHighValueRulerView == null) {
        break missingId;
      }

      return new FragmentASeriesTempSettingBinding((LinearLayout) rootView,
          remindIntervalLayout, saveSetting, switchToggle, tempHighAlertValue,
          tempHighValueRulerView);
    }
    // getResourceName yields the full name, e.g. "com.zenvolix.xintai:id/saveSetting", so the
    // message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
