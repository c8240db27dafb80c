/*
 * Wraps the fragment_f_series_sedentary_setting layout, whose root must be a CoordinatorLayout, in
 * an object holding typed references to twenty-two of its child views. inflate builds the tree and
 * passes its root to bind. bind looks up each child id in turn and builds the holder only if all
 * twenty-two are found; otherwise it throws with the resource name of the first id it could not
 * find. The fields are final references into the tree itself, so reading or changing a view
 * through the holder acts on that tree directly.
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

public final class FragmentFSeriesSedentarySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as CoordinatorLayout because bind casts the root to that class;
   * getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final LinearLayout cusRepeatLayout;

  /**
   * The start and end layouts and time text views come in pairs numbered 1 and 2; bind checks all
   * eight on their own, so a layout that drops either pair fails to bind.
   */
  @NonNull
  public final LinearLayout endLayout1;

  @NonNull
  public final LinearLayout endLayout2;

  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  /**
   * everyDay is the only RadioButton here; the seven day views are plain CheckBox fields, and
   * nothing in this class ties them to each other or to everyDay.
   */
  @NonNull
  public final RadioButton everyDay;

  @NonNull
  public final CheckBox fri;

  /**
   * The field type is the app's RulerView, so the view with this id must be that class or a
   * subclass; findChildViewById returns it unchecked, and a mismatch would surface as a
   * ClassCastException at its assignment in bind.
   */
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
  public final CheckBox thu;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final CheckBox wed;

  /**
   * Takes the root and all twenty-two children in field order, and bind is its only caller; adding
   * a view means changing the field list, this signature and the call in bind together.
   */
  private FragmentFSeriesSedentarySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout checkBoxLayout, @NonNull LinearLayout cusRepeatLayout,
      @NonNull LinearLayout endLayout1, @NonNull LinearLayout endLayout2,
      @NonNull TextView endTime1, @NonNull TextView endTime2, @NonNull RadioButton everyDay,
      @NonNull CheckBox fri, @NonNull RulerView intervalRulerView, @NonNull TextView minute,
      @NonNull CheckBox mon, @NonNull FrameLayout rulerLayout, @NonNull CheckBox sat,
      @NonNull TextView saveSetting, @NonNull LinearLayout startLayout1,
      @NonNull LinearLayout startLayout2, @NonNull TextView startTime1,
      @NonNull TextView startTime2, @NonNull CheckBox sun, @NonNull CheckBox thu,
      @NonNull CheckBox tue, @NonNull CheckBox wed) {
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
  public static FragmentFSeriesSedentarySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesSedentarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching, if wanted, is done by the next step.
    View root = inflater.inflate(R.layout.fragment_f_series_sedentary_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesSedentarySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still set to that
    // view; lookups go in field order, so if endTime2 and wed are both absent the message names
    // endTime2, which is checked first.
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

      id = R.id.intervalRulerView;
      // Checked like every other child; a view with this id of a different class is not skipped
      // but fails at this assignment.
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.sat;
      CheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      // findChildViewById searches only below rootView, so this finds the saveSetting inside this
      // tree even though other layouts in the app use the same id name.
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

      // The root is cast only after every lookup passes, so a root that is not a CoordinatorLayout
      // gives a ClassCastException, while a missing child is reported first if both faults exist.
      return new FragmentFSeriesSedentarySettingBinding((CoordinatorLayout) rootView, checkBoxLayout,
          cusRepeatLayout, endLayout1, endLayout2, endTime1, endTime2, everyDay, fri,
          intervalRulerView, minute, mon, rulerLayout, sat, saveSetting, startLayout1, startLayout2,
          startTime1, startTime2, sun, thu, tue, wed);
    }
    // getResourceName gives the full package:type/entry name of the id left in id by the last
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
