/*
 * Wraps the dialog_fragment_jiai_sleep_time layout in typed references to its eleven named child
 * views plus the LinearLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind looks each child up by id and stops at the first one not found; otherwise it passes
 * all of them to the private constructor. Callers read the public final fields after construction.
 * The references never change for the life of the binding, so a re-inflated layout needs a new
 * binding.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogFragmentJiaiSleepTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endSleepTime;

  @NonNull
  public final FrameLayout endSleepTimeLayout;

  @NonNull
  public final TextView endSleepTitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView notSetYet;

  /**
   * Typed as the Material switch rather than a plain view, so a view of another class at this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchMaterial sleepRecordToggle;

  @NonNull
  public final TextView startSleepTime;

  @NonNull
  public final FrameLayout startSleepTimeLayout;

  @NonNull
  public final TextView startSleepTitle;

  @NonNull
  public final TextView toggleTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null once an
   * instance exists.
   */
  private DialogFragmentJiaiSleepTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endSleepTime, @NonNull FrameLayout endSleepTimeLayout,
      @NonNull TextView endSleepTitle, @NonNull TextView hint, @NonNull TextView nextStep,
      @NonNull TextView notSetYet, @NonNull SwitchMaterial sleepRecordToggle,
      @NonNull TextView startSleepTime, @NonNull FrameLayout startSleepTimeLayout,
      @NonNull TextView startSleepTitle, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.endSleepTime = endSleepTime;
    this.endSleepTimeLayout = endSleepTimeLayout;
    this.endSleepTitle = endSleepTitle;
    this.hint = hint;
    this.nextStep = nextStep;
    this.notSetYet = notSetYet;
    this.sleepRecordToggle = sleepRecordToggle;
    this.startSleepTime = startSleepTime;
    this.startSleepTimeLayout = startSleepTimeLayout;
    this.startSleepTitle = startSleepTitle;
    this.toggleTitle = toggleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentJiaiSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentJiaiSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_jiai_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentJiaiSleepTimeBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.endSleepTime;
      TextView endSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (endSleepTime == null) {
        break missingId;
      }

      id = R.id.endSleepTimeLayout;
      FrameLayout endSleepTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endSleepTimeLayout == null) {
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

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.notSetYet;
      TextView notSetYet = ViewBindings.findChildViewById(rootView, id);
      if (notSetYet == null) {
        break missingId;
      }

      id = R.id.sleepRecordToggle;
      SwitchMaterial sleepRecordToggle = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordToggle == null) {
        break missingId;
      }

      id = R.id.startSleepTime;
      TextView startSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (startSleepTime == null) {
        break missingId;
      }

      id = R.id.startSleepTimeLayout;
      FrameLayout startSleepTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSleepTimeLayout == null) {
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

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogFragmentJiaiSleepTimeBinding((LinearLayout) rootView, endSleepTime,
          endSleepTimeLayout, endSleepTitle, hint, nextStep, notSetYet, sleepRecordToggle,
          startSleepTime, startSleepTimeLayout, startSleepTitle, toggleTitle);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
