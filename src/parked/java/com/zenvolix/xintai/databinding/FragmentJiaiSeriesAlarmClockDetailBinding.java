package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.contrarywind.view.WheelView;

/**
 * Binds the fragment_jiai_series_alarm_clock_detail layout: hour and minute wheels, once/everyday
 * choice and one CheckBox per weekday.
 */
public final class FragmentJiaiSeriesAlarmClockDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmClockType;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final RadioButton everyday;

  @NonNull
  public final CheckBox fri;

  @NonNull
  public final WheelView hourPicker;

  @NonNull
  public final WheelView minutePicker;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final RadioButton once;

  @NonNull
  public final TextView repeatTitle;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final CheckBox thu;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final CheckBox wed;

  private FragmentJiaiSeriesAlarmClockDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmClockType, @NonNull LinearLayout checkBoxLayout,
      @NonNull RadioButton everyday, @NonNull CheckBox fri, @NonNull WheelView hourPicker,
      @NonNull WheelView minutePicker, @NonNull CheckBox mon, @NonNull RadioButton once,
      @NonNull TextView repeatTitle, @NonNull CheckBox sat, @NonNull TextView saveSetting,
      @NonNull CheckBox sun, @NonNull CheckBox thu, @NonNull LinearLayout timeLayout,
      @NonNull CheckBox tue, @NonNull LinearLayout typeLayout, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.alarmClockType = alarmClockType;
    this.checkBoxLayout = checkBoxLayout;
    this.everyday = everyday;
    this.fri = fri;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.mon = mon;
    this.once = once;
    this.repeatTitle = repeatTitle;
    this.sat = sat;
    this.saveSetting = saveSetting;
    this.sun = sun;
    this.thu = thu;
    this.timeLayout = timeLayout;
    this.tue = tue;
    this.typeLayout = typeLayout;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmClockDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmClockDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attachment follows below if
    // requested.
    View root = inflater.inflate(R.layout.fragment_jiai_series_alarm_clock_detail, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmClockDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    // Seventeen required views are checked in order; the first missing one ends the block with its
    // id kept.
    missingId: {
      id = R.id.alarmClockType;
      TextView alarmClockType = ViewBindings.findChildViewById(rootView, id);
      if (alarmClockType == null) {
        break missingId;
      }

      id = R.id.checkBoxLayout;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.everyday;
      RadioButton everyday = ViewBindings.findChildViewById(rootView, id);
      if (everyday == null) {
        break missingId;
      }

      id = R.id.fri;
      CheckBox fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      // WheelView comes from the com.contrarywind library; a view of another type under this id
      // fails the cast.
      WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // mon, sat and sun use ids from com.haibin.calendarview.R rather than the app's R, so the
      // layout must use those same ids for these views to be found.
      id = com.haibin.calendarview.R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.once;
      RadioButton once = ViewBindings.findChildViewById(rootView, id);
      if (once == null) {
        break missingId;
      }

      id = R.id.repeatTitle;
      TextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTitle == null) {
        break missingId;
      }

      // Same library id source as mon; the other weekdays use the app's own R.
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

      // The third weekday taking its id from the calendar library's R.
      id = com.haibin.calendarview.R.id.sun;
      CheckBox sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.thu;
      CheckBox thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tue;
      CheckBox tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.wed;
      CheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the many CheckBox and LinearLayout
      // parameters make a swap compile unnoticed.
      return new FragmentJiaiSeriesAlarmClockDetailBinding((LinearLayout) rootView, alarmClockType,
          checkBoxLayout, everyday, fri, hourPicker, minutePicker, mon, once, repeatTitle, sat,
          saveSetting, sun, thu, timeLayout, tue, typeLayout, wed);
    }
    // Reports the first view that was missing by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
