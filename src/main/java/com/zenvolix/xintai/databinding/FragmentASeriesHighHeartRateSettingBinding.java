/*
 * Binds the high-heart-rate setting layout, keeping its LinearLayout root plus a TextView, a
 * RulerView, a save TextView and a SwitchMaterial in final fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds the four children in turn and builds the
 * binding only when all are present; otherwise it throws with the missing view's resource name.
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

public final class FragmentASeriesHighHeartRateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final SwitchMaterial switchToggle;

  private FragmentASeriesHighHeartRateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView saveSetting, @NonNull SwitchMaterial switchToggle) {
    this.rootView = rootView;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.saveSetting = saveSetting;
    this.switchToggle = switchToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesHighHeartRateSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment, so the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesHighHeartRateSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true the view is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_a_series_high_heart_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesHighHeartRateSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is recorded before each search so a break leaves the first missing view's id in
      // place; with highAlertValue found but highValueRulerView absent, the exception names
      // highValueRulerView.
      id = R.id.highAlertValue;
      TextView highAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (highAlertValue == null) {
        break missingId;
      }

      id = R.id.highValueRulerView;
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

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentASeriesHighHeartRateSettingBinding((LinearLayout) rootView, highAlertValue,
          highValueRulerView, saveSetting, switchToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
