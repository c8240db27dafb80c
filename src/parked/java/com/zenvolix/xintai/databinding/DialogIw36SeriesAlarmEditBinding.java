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
 * Holds typed references to the views of the dialog_iw36_series_alarm_edit layout, so callers need
 * no findViewById calls or casts of their own.
 */
public final class DialogIw36SeriesAlarmEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final LinearLayout cusRepeatLayout;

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

  private DialogIw36SeriesAlarmEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkBoxLayout, @NonNull LinearLayout cusRepeatLayout,
      @NonNull TextView delete, @NonNull RadioButton everyday, @NonNull CheckBox fri,
      @NonNull WheelView hourPicker, @NonNull WheelView minutePicker, @NonNull CheckBox mon,
      @NonNull RadioButton once, @NonNull TextView repeatTitle, @NonNull CheckBox sat,
      @NonNull TextView saveSetting, @NonNull CheckBox sun, @NonNull CheckBox thu,
      @NonNull LinearLayout timeLayout, @NonNull CheckBox tue, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
    this.cusRepeatLayout = cusRepeatLayout;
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
  public static DialogIw36SeriesAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root are not resolved against any container, and the
    // view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIw36SeriesAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned root is the layout's own root, not
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_iw36_series_alarm_edit, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIw36SeriesAlarmEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before checking, so on a break the id of the first missing view is
    // the one reported.
    missingId: {
      id = R.id.checkBoxLayout;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.cusRepeatLayout;
      LinearLayout cusRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (cusRepeatLayout == null) {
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

      id = R.id.hourPicker;
      WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.mon;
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

      id = R.id.sat;
      CheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.sun;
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogIw36SeriesAlarmEditBinding((LinearLayout) rootView, checkBoxLayout,
          cusRepeatLayout, delete, everyday, fri, hourPicker, minutePicker, mon, once, repeatTitle,
          sat, saveSetting, sun, thu, timeLayout, tue, wed);
    }
    // Reached only when a required child was not found; getResourceName turns the int id into a
    // readable "package:type/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
