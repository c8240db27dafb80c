/*
 * Binds a layout with a CoordinatorLayout root and keeps twenty-three of its child views in final
 * fields. These include six LinearLayouts, six TextViews such as startTime1 and endTime2, a
 * RulerView, a SwitchMaterial, the everyDay RadioButton and seven CheckBoxes, mon through sun. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and pass its root
 * to bind. bind looks the children up one by one in field order and returns a binding only when
 * all twenty-three are found; the first missing one ends the search, and its resource name is
 * thrown in a NullPointerException.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentASeriesLongSeatBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind must cast the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final LinearLayout cusRepeatLayout;

  @NonNull
  public final LinearLayout endLayout1;

  @NonNull
  public final LinearLayout endLayout2;

  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  @NonNull
  public final RadioButton everyDay;

  @NonNull
  public final CheckBox fri;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final TextView minute;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout startLayout1;

  @NonNull
  public final LinearLayout startLayout2;

  @NonNull
  public final TextView startTime1;

  @NonNull
  public final TextView startTime2;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final CheckBox thu;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final CheckBox wed;

  /**
   * Parameters follow the field order, which is alphabetical by id name; with seven CheckBox, six
   * TextView and six LinearLayout parameters, swapping two of the same type still compiles but
   * wires the wrong view.
   */
  private FragmentASeriesLongSeatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout checkBoxLayout, @NonNull LinearLayout cusRepeatLayout,
      @NonNull LinearLayout endLayout1, @NonNull LinearLayout endLayout2,
      @NonNull TextView endTime1, @NonNull TextView endTime2, @NonNull RadioButton everyDay,
      @NonNull CheckBox fri, @NonNull RulerView intervalRulerView, @NonNull TextView minute,
      @NonNull CheckBox mon, @NonNull FrameLayout rulerLayout, @NonNull CheckBox sat,
      @NonNull TextView saveSetting, @NonNull LinearLayout startLayout1,
      @NonNull LinearLayout startLayout2, @NonNull TextView startTime1,
      @NonNull TextView startTime2, @NonNull CheckBox sun, @NonNull SwitchMaterial switchToggle,
      @NonNull CheckBox thu, @NonNull CheckBox tue, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
    this.cusRepeatLayout = cusRepeatLayout;
    this.endLayout1 = endLayout1;
    this.endLayout2 = endLayout2;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.everyDay = everyDay;
    this.fri = fri;
    this.intervalRulerView = intervalRulerView;
    this.minute = minute;
    this.mon = mon;
    this.rulerLayout = rulerLayout;
    this.sat = sat;
    this.saveSetting = saveSetting;
    this.startLayout1 = startLayout1;
    this.startLayout2 = startLayout2;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.sun = sun;
    this.switchToggle = switchToggle;
    this.thu = thu;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent to build LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the CoordinatorLayout root
    // that bind needs rather than parent.
    View root = inflater.inflate(R.layout.fragment_a_series_long_seat, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesLongSeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step saves its id first, so after a break id holds the first view not found; with
      // checkBoxLayout present and cusRepeatLayout absent, the message names cusRepeatLayout and
      // the remaining twenty-one lookups never run.
      id = R.id.checkBoxLayout;
      // findChildViewById is generic, so a view found under this id but of another type fails with
      // ClassCastException here instead of being reported as missing.
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.cusRepeatLayout;
      LinearLayout cusRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (cusRepeatLayout == null) {
        break missingId;
      }

      id = R.id.endLayout1;
      LinearLayout endLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (endLayout1 == null) {
        break missingId;
      }

      id = R.id.endLayout2;
      LinearLayout endLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (endLayout2 == null) {
        break missingId;
      }

      id = R.id.endTime1;
      TextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.endTime2;
      TextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.everyDay;
      RadioButton everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      id = R.id.fri;
      CheckBox fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      // R.id.intervalRulerView is the same constant the interval setting binding uses; the search
      // covers only this rootView's descendants, so each binding gets the ruler from its own
      // layout.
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

      id = com.haibin.calendarview.R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.sat;
      CheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.startLayout1;
      LinearLayout startLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (startLayout1 == null) {
        break missingId;
      }

      id = R.id.startLayout2;
      LinearLayout startLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (startLayout2 == null) {
        break missingId;
      }

      id = R.id.startTime1;
      TextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.startTime2;
      TextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.sun;
      CheckBox sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.thu;
      CheckBox thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.tue;
      CheckBox tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.wed;
      CheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentASeriesLongSeatBinding((CoordinatorLayout) rootView, checkBoxLayout,
          cusRepeatLayout, endLayout1, endLayout2, endTime1, endTime2, everyDay, fri,
          intervalRulerView, minute, mon, rulerLayout, sat, saveSetting, startLayout1, startLayout2,
          startTime1, startTime2, sun, switchToggle, thu, tue, wed);
    }
    // getResourceName maps the stored id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
