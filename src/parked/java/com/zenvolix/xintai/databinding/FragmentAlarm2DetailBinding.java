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
 * Binds fragment_alarm2_detail. Apart from its ids, it differs from FragmentAlarmDetailBinding in
 * exposing delete where that class exposes cusRepeatLayout.
 */
public final class FragmentAlarm2DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final TextView delete;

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
  public final CheckBox wed;

  private FragmentAlarm2DetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkBoxLayout, @NonNull TextView delete,
      @NonNull RadioButton everyday, @NonNull CheckBox fri, @NonNull WheelView hourPicker,
      @NonNull WheelView minutePicker, @NonNull CheckBox mon, @NonNull RadioButton once,
      @NonNull TextView repeatTitle, @NonNull CheckBox sat, @NonNull TextView saveSetting,
      @NonNull CheckBox sun, @NonNull CheckBox thu, @NonNull LinearLayout timeLayout,
      @NonNull CheckBox tue, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
    this.delete = delete;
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
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarm2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarm2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached at inflation, so parent only supplies layout params; addView below
    // does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.fragment_alarm2_detail, parent, false);
    // A null parent combined with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarm2DetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // The first lookup that returns null ends the block, and id then holds the id that the error
    // will name.
    missingId: {
      id = R.id.checkBoxLayout;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.hour_picker;
      WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // mon, sat and sun take their ids from the com.haibin.calendarview R class, so the layout
      // must use those same id names or these lookups return null.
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

      id = R.id.wed;
      CheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many arguments share a
      // type (seven CheckBoxes), so a swap would still compile and silently bind the wrong view to
      // a field.
      return new FragmentAlarm2DetailBinding((LinearLayout) rootView, checkBoxLayout, delete,
          everyday, fri, hourPicker, minutePicker, mon, once, repeatTitle, sat, saveSetting, sun,
          thu, timeLayout, tue, wed);
    }
    // The message gives the full resource name, including its package, so a view using a
    // calendarview id shows up under that library's package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
