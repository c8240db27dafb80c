/*
 * Exposes the sleep time layout: time and title TextViews, a hint, a SwitchMaterial toggle with
 * its title and the save TextView, plus the root LinearLayout. inflate builds the tree and passes
 * it to bind. bind looks up eight children in order, then reuses the root itself as the viewGroup
 * field instead of searching for it. Only after every lookup succeeds does the private constructor
 * run, so each field of an instance is non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentJiaiSeriesSleepTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endSleepTime;

  @NonNull
  public final TextView endSleepTitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final SwitchMaterial sleepRecordToggle;

  @NonNull
  public final TextView startSleepTime;

  @NonNull
  public final TextView startSleepTitle;

  @NonNull
  public final TextView toggleTitle;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * viewGroup comes last and receives the same object as rootView. The eight TextView-or-switch
   * parameters follow bind's lookup order, and a swap among the TextViews would still compile.
   */
  private FragmentJiaiSeriesSleepTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endSleepTime, @NonNull TextView endSleepTitle, @NonNull TextView hint,
      @NonNull TextView saveSetting, @NonNull SwitchMaterial sleepRecordToggle,
      @NonNull TextView startSleepTime, @NonNull TextView startSleepTitle,
      @NonNull TextView toggleTitle, @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.endSleepTime = endSleepTime;
    this.endSleepTitle = endSleepTitle;
    this.hint = hint;
    this.saveSetting = saveSetting;
    this.sleepRecordToggle = sleepRecordToggle;
    this.startSleepTime = startSleepTime;
    this.startSleepTitle = startSleepTitle;
    this.toggleTitle = toggleTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind casts and
    // stores.
    View root = inflater.inflate(R.layout.fragment_jiai_series_sleep_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesSleepTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.endSleepTime;
      TextView endSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (endSleepTime == null) {
        break missingId;
      }

      id = R.id.endSleepTitle;
      TextView endSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (endSleepTitle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.sleepRecordToggle;
      // SwitchMaterial is the Material Components switch; a view of another class under this id
      // throws ClassCastException at this assignment.
      SwitchMaterial sleepRecordToggle = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordToggle == null) {
        break missingId;
      }

      id = R.id.startSleepTime;
      TextView startSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (startSleepTime == null) {
        break missingId;
      }

      id = R.id.startSleepTitle;
      TextView startSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (startSleepTitle == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // Unlike the other fields, viewGroup is not looked up. It is the root view, so it can never
      // be missing, and it is the same object that getRoot returns. findChildViewById only
      // searches the root's children, so the root's own id could not be resolved through it.
      LinearLayout viewGroup = (LinearLayout) rootView;

      return new FragmentJiaiSeriesSleepTimeBinding((LinearLayout) rootView, endSleepTime,
          endSleepTitle, hint, saveSetting, sleepRecordToggle, startSleepTime, startSleepTitle,
          toggleTitle, viewGroup);
    }
    // Only the eight looked-up views can be reported here. For example, if endSleepTime through
    // saveSetting are found but sleepRecordToggle is not, the message names a resource of the form
    // package:id/sleepRecordToggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
