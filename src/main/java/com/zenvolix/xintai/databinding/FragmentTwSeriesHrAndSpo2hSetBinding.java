/*
 * Wraps a LinearLayout-rooted layout of text views, RulerViews and frame layouts, plus a nested
 * ViewMeasureSettingBinding, and exposes each as a public final field. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the twelve required children in a
 * fixed order and stops at the first one that is absent. It reports that child by resource name in
 * a NullPointerException, so a returned instance always has all of its fields set. The
 * measureLayout child is not kept as a plain View: bind wraps it in its own binding before
 * building this object.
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

public final class FragmentTwSeriesHrAndSpo2hSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView alertValue;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView lowAlertValue;

  @NonNull
  public final RulerView lowValueRulerView;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the views inside
   * measureLayout are reached through it. Its type is ViewMeasureSettingBinding.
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

  @NonNull
  public final FrameLayout spo2hRulerLayout;

  private FragmentTwSeriesHrAndSpo2hSetBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
      @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView reset,
      @NonNull FrameLayout rulerLayout, @NonNull FrameLayout rulerLayout2,
      @NonNull TextView saveSetting, @NonNull FrameLayout spo2hRulerLayout) {
    this.rootView = rootView;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowValueRulerView = lowValueRulerView;
    this.measureLayout = measureLayout;
    this.reset = reset;
    this.rulerLayout = rulerLayout;
    this.rulerLayout2 = rulerLayout2;
    this.saveSetting = saveSetting;
    this.spo2hRulerLayout = spo2hRulerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwSeriesHrAndSpo2hSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no parent-derived layout params and is not
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesHrAndSpo2hSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by the addView call
    // below. This keeps attachToParent as the only switch for attachment.
    View root = inflater.inflate(R.layout.fragment_tw_series_hr_and_spo2h_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesHrAndSpo2hSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, and each break leaves the block with id set to the
    // view just searched. For example, if both reset and saveSetting are absent, only reset is
    // reported, because it is checked first.
    missingId: {
      id = R.id.alertRulerView;
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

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

      // measureLayout is fetched as a plain View and checked for null here, before it is passed to
      // ViewMeasureSettingBinding.bind. An absent container is therefore reported through this
      // method's own message.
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

      id = R.id.spo2hRulerLayout;
      FrameLayout spo2hRulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spo2hRulerLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws ClassCastException
      // here, even after every child has been found.
      return new FragmentTwSeriesHrAndSpo2hSetBinding((LinearLayout) rootView, alertRulerView,
          alertValue, highAlertValue, highValueRulerView, lowAlertValue, lowValueRulerView,
          binding_measureLayout, reset, rulerLayout, rulerLayout2, saveSetting, spo2hRulerLayout);
    }
    // id still holds the failing lookup's id, so the message names that exact view, for example
    // one ending in ":id/lowAlertValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
