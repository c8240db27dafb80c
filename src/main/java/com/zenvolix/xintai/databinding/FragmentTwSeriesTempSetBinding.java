/*
 * Wraps a LinearLayout-rooted layout of high and low alert text views, two RulerViews, two frame
 * layouts, a settingLayout container, reset and saveSetting texts, and a nested measureLayout
 * binding. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * ten required children in a fixed order and wraps measureLayout in its own binding. It either
 * returns an instance with every field set or throws a NullPointerException naming the first child
 * that is absent.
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

public final class FragmentTwSeriesTempSetBinding implements ViewBinding {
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

  /**
   * This field holds a binding object, so the views inside measureLayout are reached through it
   * rather than directly.
   */
  @NonNull
  public final ViewMeasureSettingBinding measureLayout;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  @NonNull
  public final TextView saveSetting;

  /**
   * settingLayout is a separate LinearLayout found under the root, distinct from the root returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout settingLayout;

  private FragmentTwSeriesTempSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
      @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView reset,
      @NonNull FrameLayout rulerLayout, @NonNull FrameLayout rulerLayout2,
      @NonNull TextView saveSetting, @NonNull LinearLayout settingLayout) {
    this.rootView = rootView;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowValueRulerView = lowValueRulerView;
    this.measureLayout = measureLayout;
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
  public static FragmentTwSeriesTempSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload passes no parent. The root gets no parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesTempSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it shape the root's layout params. Attachment happens
    // only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_tw_series_temp_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesTempSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first missing view. For example, if
    // highAlertValue and settingLayout are both absent, only highAlertValue is reported.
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

      // The measureLayout container is null-checked here, so an absent container produces this
      // method's message before ViewMeasureSettingBinding.bind runs.
      id = R.id.measureLayout;
      View measureLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }
      ViewMeasureSettingBinding binding_measureLayout = ViewMeasureSettingBinding.bind(measureLayout);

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

      // The cast to LinearLayout is unchecked; a root of another type throws ClassCastException
      // here, after every lookup has succeeded.
      return new FragmentTwSeriesTempSetBinding((LinearLayout) rootView, highAlertValue,
          highValueRulerView, lowAlertValue, lowValueRulerView, binding_measureLayout, reset,
          rulerLayout, rulerLayout2, saveSetting, settingLayout);
    }
    // id holds the last id tried, which is the one that failed, so the message names that view,
    // such as one ending in ":id/settingLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
