/*
 * Holds typed references to the views of the fragment_s_series_heart_rate_monitoring layout, so
 * callers can reach them without their own id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind can also be called directly on a root inflated elsewhere.
 * It finds twenty required child views by id and passes them, with the root, to the private
 * constructor. If any lookup fails, no binding is built and bind throws instead, so every binding
 * that exists holds all twenty views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSSeriesHeartRateMonitoringBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its CoordinatorLayout type matches the cast in
   * bind, so the layout's top-level element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial allDayToggle;

  @NonNull
  public final TextView interval;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final Slider intervalSlider;

  @NonNull
  public final View line;

  @NonNull
  public final TextView maxRate;

  @NonNull
  public final FrameLayout maxRateLayout;

  @NonNull
  public final Slider maxRateSlider;

  @NonNull
  public final TextView minRate;

  @NonNull
  public final FrameLayout minRateLayout;

  @NonNull
  public final Slider minRateSlider;

  @NonNull
  public final SwitchMaterial rangeToggle;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final TextView stopTime;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textInterval;

  /**
   * Private, so bind is the only path that creates an instance. Each field is assigned once here
   * from a lookup bind has already checked for null.
   */
  private FragmentSSeriesHeartRateMonitoringBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial allDayToggle, @NonNull TextView interval,
      @NonNull RulerView intervalRulerView, @NonNull Slider intervalSlider, @NonNull View line,
      @NonNull TextView maxRate, @NonNull FrameLayout maxRateLayout, @NonNull Slider maxRateSlider,
      @NonNull TextView minRate, @NonNull FrameLayout minRateLayout, @NonNull Slider minRateSlider,
      @NonNull SwitchMaterial rangeToggle, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull LinearLayout startLayout,
      @NonNull TextView startTime, @NonNull LinearLayout stopLayout, @NonNull TextView stopTime,
      @NonNull TextView text1, @NonNull TextView textInterval) {
    this.rootView = rootView;
    this.allDayToggle = allDayToggle;
    this.interval = interval;
    this.intervalRulerView = intervalRulerView;
    this.intervalSlider = intervalSlider;
    this.line = line;
    this.maxRate = maxRate;
    this.maxRateLayout = maxRateLayout;
    this.maxRateSlider = maxRateSlider;
    this.minRate = minRate;
    this.minRateLayout = minRateLayout;
    this.minRateSlider = minRateSlider;
    this.rangeToggle = rangeToggle;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.startLayout = startLayout;
    this.startTime = startTime;
    this.stopLayout = stopLayout;
    this.stopTime = stopTime;
    this.text1 = text1;
    this.textInterval = textInterval;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that bind received, not a copy, so views added to or removed
    // from it later show up through this reference.
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesHeartRateMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes then have no parent to build
    // LayoutParams from, and nothing is attached, so the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesHeartRateMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root. A non-null parent is still used to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_s_series_heart_rate_monitoring, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, parent.addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add. So if a required view is missing, the root is already inside
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesHeartRateMonitoringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block, skips the return, and falls through to the throw, with id
    // still holding the id whose lookup failed. Lookups run in the order written, so only the
    // first missing view is reported. For example, if both minRate and text1 are missing, the
    // block breaks with id equal to R.id.minRate and text1 is never searched for.
    missingId: {
      id = R.id.allDayToggle;
      SwitchMaterial allDayToggle = ViewBindings.findChildViewById(rootView, id);
      if (allDayToggle == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.intervalRulerView;
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.intervalSlider;
      Slider intervalSlider = ViewBindings.findChildViewById(rootView, id);
      if (intervalSlider == null) {
        break missingId;
      }

      id = R.id.line;
      // line is declared as a plain View, so a view of any type with this id is accepted. The
      // other lookups assign to typed locals, so a view of the wrong class under a matching id
      // fails with ClassCastException rather than the missing-view message.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maxRate;
      TextView maxRate = ViewBindings.findChildViewById(rootView, id);
      if (maxRate == null) {
        break missingId;
      }

      id = R.id.maxRateLayout;
      FrameLayout maxRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxRateLayout == null) {
        break missingId;
      }

      id = R.id.maxRateSlider;
      Slider maxRateSlider = ViewBindings.findChildViewById(rootView, id);
      if (maxRateSlider == null) {
        break missingId;
      }

      id = R.id.minRate;
      TextView minRate = ViewBindings.findChildViewById(rootView, id);
      if (minRate == null) {
        break missingId;
      }

      id = R.id.minRateLayout;
      FrameLayout minRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (minRateLayout == null) {
        break missingId;
      }

      id = R.id.minRateSlider;
      Slider minRateSlider = ViewBindings.findChildViewById(rootView, id);
      if (minRateSlider == null) {
        break missingId;
      }

      id = R.id.rangeToggle;
      SwitchMaterial rangeToggle = ViewBindings.findChildViewById(rootView, id);
      if (rangeToggle == null) {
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

      id = R.id.startLayout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stopLayout;
      LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.stopTime;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textInterval;
      TextView textInterval = ViewBindings.findChildViewById(rootView, id);
      if (textInterval == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all twenty lookups have already succeeded.
      return new FragmentSSeriesHeartRateMonitoringBinding((CoordinatorLayout) rootView, allDayToggle,
          interval, intervalRulerView, intervalSlider, line, maxRate, maxRateLayout, maxRateSlider,
          minRate, minRateLayout, minRateSlider, rangeToggle, rulerLayout, saveSetting, startLayout,
          startTime, stopLayout, stopTime, text1, textInterval);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing text1 gives a message ending in id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so callers that want to handle a layout
    // missing a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
