/*
 * Binds the views of the fragment_g_series_high_heart_rate_setting layout to typed fields: high
 * and low alert TextViews, each paired with a RulerView, plus a saveSetting TextView under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up the five ids in a fixed
 * order and builds the binding only when every one is found. The first miss stops the lookups and
 * throws a NullPointerException carrying that id's resource name.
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

public final class FragmentGSeriesHighHeartRateSettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView lowAlertValue;

  @NonNull
  public final RulerView lowValueRulerView;

  @NonNull
  public final TextView saveSetting;

  /**
   * Private so instances come only from bind, after all five child views have been checked for
   * null.
   */
  private FragmentGSeriesHighHeartRateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
      @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowValueRulerView = lowValueRulerView;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGSeriesHighHeartRateSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesHighHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root the parent's layout
    // parameters. The conditional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_g_series_high_heart_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesHighHeartRateSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the view that was not found. For example, if
    // lowValueRulerView is absent, id is R.id.lowValueRulerView and saveSetting is never searched.
    missingId: {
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

      id = R.id.lowAlertValue;
      TextView lowAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (lowAlertValue == null) {
        break missingId;
      }

      id = R.id.lowValueRulerView;
      RulerView lowValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (lowValueRulerView == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentGSeriesHighHeartRateSettingBinding((LinearLayout) rootView, highAlertValue,
          highValueRulerView, lowAlertValue, lowValueRulerView, saveSetting);
    }
    // The failed id becomes a package:type/entry name, so the message ends in, for example,
    // id/lowValueRulerView instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
