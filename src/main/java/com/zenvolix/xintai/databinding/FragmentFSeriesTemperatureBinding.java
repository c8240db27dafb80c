/*
 * Binds the views of the fragment_f_series_temperature layout to typed fields, including an
 * included sub-layout wrapped in its own ViewMeasureSettingBinding. Both inflate overloads end in
 * bind, which looks up eleven ids in a fixed order. bind builds the binding only after every
 * lookup succeeds. The first miss stops the sequence and throws a NullPointerException naming that
 * id's resource. The result holds only final references and the LinearLayout root returned by
 * getRoot.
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

public final class FragmentFSeriesTemperatureBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the root view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The high and low alert values come in TextView and RulerView pairs. Each member of a pair is
   * resolved by its own id, so either one missing fails the bind.
   */
  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView lowAlertValue;

  @NonNull
  public final RulerView lowValueRulerView;

  /**
   * Holds a nested binding rather than a raw view; that binding is built from the view found under
   * R.id.measureLayout.
   */
  @NonNull
  public final ViewMeasureSettingBinding measureLayout;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout settingLayout;

  /**
   * Private so the only way to get an instance is bind, after all eleven references have been
   * checked for null.
   */
  private FragmentFSeriesTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
      @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView measureNow,
      @NonNull TextView reset, @NonNull FrameLayout rulerLayout, @NonNull FrameLayout rulerLayout2,
      @NonNull TextView saveSetting, @NonNull LinearLayout settingLayout) {
    this.rootView = rootView;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowValueRulerView = lowValueRulerView;
    this.measureLayout = measureLayout;
    this.measureNow = measureNow;
    this.reset = reset;
    this.rulerLayout = rulerLayout;
    this.rulerLayout2 = rulerLayout2;
    this.saveSetting = saveSetting;
    this.settingLayout = settingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching happens
    // below. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_f_series_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id holding the id that just failed. For example, if
    // rulerLayout2 is absent, id is R.id.rulerLayout2 when control leaves the block, and
    // saveSetting and settingLayout are never searched.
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

      id = R.id.measureLayout;
      // Fetched as a plain View because it serves only as the root handed to
      // ViewMeasureSettingBinding.bind on the next step.
      View measureLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Any exception thrown by the nested bind propagates
      // straight out of this method rather than reaching the missing-id message below, and
      // measureNow through settingLayout are then never searched.
      ViewMeasureSettingBinding binding_measureLayout = ViewMeasureSettingBinding.bind(measureLayout);

      id = R.id.measureNow;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout2;
      FrameLayout rulerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout2 == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFSeriesTemperatureBinding((LinearLayout) rootView, highAlertValue,
          highValueRulerView, lowAlertValue, lowValueRulerView, binding_measureLayout, measureNow,
          reset, rulerLayout, rulerLayout2, saveSetting, settingLayout);
    }
    // The id left by the failed lookup is turned into a package:type/entry resource name, so the
    // message ends in, say, id/rulerLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
