package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.contrarywind.view.WheelView;

/**
 * View binding for dialog_fragment_zx_alarm; the same as the series alarm binding but with no
 * remindContent field.
 */
public final class DialogFragmentZxAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final TextView delete;

  @NonNull
  public final CheckBox fri;

  @NonNull
  public final WheelView hourPicker;

  @NonNull
  public final WheelView minutePicker;

  @NonNull
  public final CheckBox mon;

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

  private DialogFragmentZxAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkBoxLayout, @NonNull TextView delete, @NonNull CheckBox fri,
      @NonNull WheelView hourPicker, @NonNull WheelView minutePicker, @NonNull CheckBox mon,
      @NonNull TextView repeatTitle, @NonNull CheckBox sat, @NonNull TextView saveSetting,
      @NonNull CheckBox sun, @NonNull CheckBox thu, @NonNull LinearLayout timeLayout,
      @NonNull CheckBox tue, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
    this.delete = delete;
    this.fri = fri;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.mon = mon;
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
  public static DialogFragmentZxAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentZxAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is added at most once, by the branch below; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_zx_alarm, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentZxAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in id-name order; the first null exits with id naming that view, and later ids
    // are not checked.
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

      // The layout's root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogFragmentZxAlarmBinding((LinearLayout) rootView, checkBoxLayout, delete, fri,
          hourPicker, minutePicker, mon, repeatTitle, sat, saveSetting, sun, thu, timeLayout, tue,
          wed);
    }
    // Runs only after a lookup returns null; the message carries the full resource name of the
    // first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
