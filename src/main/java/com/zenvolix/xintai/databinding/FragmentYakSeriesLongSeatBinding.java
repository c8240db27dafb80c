/*
 * Wraps the long-seat reminder settings layout in an object that holds typed references to its ten
 * named child views and the root LinearLayout. Both inflate methods build the view tree and pass
 * it to bind, and callers can also call bind directly on a tree they already have. bind looks each
 * view up once, in a fixed order, and hands them all to the private constructor. After that the
 * fields never change, so later code reads views from them without searching the hierarchy again.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentYakSeriesLongSeatBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final TextView minute;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final SwitchMaterial remindSwitch;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTime;

  /**
   * Private, so every instance comes from bind, which has already rejected a null lookup for each
   * argument.
   */
  private FragmentYakSeriesLongSeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull TextView endTime,
      @NonNull RulerView intervalRulerView, @NonNull TextView minute,
      @NonNull LinearLayout remindIntervalLayout, @NonNull SwitchMaterial remindSwitch,
      @NonNull FrameLayout rulerLayout, @NonNull TextView saveSetting,
      @NonNull LinearLayout startLayout, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.endTime = endTime;
    this.intervalRulerView = intervalRulerView;
    this.minute = minute;
    this.remindIntervalLayout = remindIntervalLayout;
    this.remindSwitch = remindSwitch;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.startLayout = startLayout;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static FragmentYakSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYakSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters
    // for the root, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_yak_series_long_seat, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must give a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYakSeriesLongSeatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, which the
    // message below reads.
    int id;
    // Lookups stop at the first missing view, and a break skips the constructor and goes to the
    // throw. For example, if endLayout is found but endTime is absent, id stays R.id.endTime and
    // only that view is reported.
    missingId: {
      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.intervalRulerView;
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.remindIntervalLayout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      id = R.id.remindSwitch;
      SwitchMaterial remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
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

      return new FragmentYakSeriesLongSeatBinding((LinearLayout) rootView, endLayout, endTime,
          intervalRulerView, minute, remindIntervalLayout, remindSwitch, rulerLayout, saveSetting,
          startLayout, startTime);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, for
    // example one ending in id/endTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
