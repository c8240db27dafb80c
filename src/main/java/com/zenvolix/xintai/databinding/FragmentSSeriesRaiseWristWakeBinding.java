/*
 * Binds the fragment_s_series_raise_wrist_wake layout, whose root is a LinearLayout, to eight
 * typed child fields. The inflate overloads create the tree and hand the root to bind. bind
 * searches for each required child by id in a fixed order. Either every child is found and the
 * private constructor stores them, or bind stops at the first absent one and throws a
 * NullPointerException naming it. Because bind is the only caller of the constructor, no
 * half-filled binding can exist.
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

public final class FragmentSSeriesRaiseWristWakeBinding implements ViewBinding {
  /**
   * Unlike the other screens' roots here, this one is a LinearLayout, matching both the cast in
   * bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allDayLayout;

  @NonNull
  public final SwitchMaterial allDayToggle;

  @NonNull
  public final SwitchMaterial functionToggle;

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

  /**
   * Reached only from bind after all eight lookups have passed their null checks, so each final
   * field holds a real view.
   */
  private FragmentSSeriesRaiseWristWakeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allDayLayout, @NonNull SwitchMaterial allDayToggle,
      @NonNull SwitchMaterial functionToggle, @NonNull TextView saveSetting,
      @NonNull LinearLayout startLayout, @NonNull TextView startTime,
      @NonNull LinearLayout stopLayout, @NonNull TextView stopTime) {
    this.rootView = rootView;
    this.allDayLayout = allDayLayout;
    this.allDayToggle = allDayToggle;
    this.functionToggle = functionToggle;
    this.saveSetting = saveSetting;
    this.startLayout = startLayout;
    this.startTime = startTime;
    this.stopLayout = stopLayout;
    this.stopTime = stopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very LinearLayout bind received, so it reflects later changes made to the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesRaiseWristWakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesRaiseWristWakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the root itself. A non-null parent still
    // supplies the LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_s_series_raise_wrist_wake, parent, false);
    // Needs a non-null parent when the flag is true. Because this runs before bind, a later
    // missing-view failure leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesRaiseWristWakeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw, with id left at the failing lookup. For
    // example, if stopLayout is missing, the first six lookups succeed, id is R.id.stopLayout at
    // the break, and stopTime is never searched for.
    missingId: {
      id = R.id.allDayLayout;
      LinearLayout allDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (allDayLayout == null) {
        break missingId;
      }

      id = R.id.allDayToggle;
      // A view found under this id but of a class other than SwitchMaterial causes
      // ClassCastException at this assignment, not the missing-view error.
      SwitchMaterial allDayToggle = ViewBindings.findChildViewById(rootView, id);
      if (allDayToggle == null) {
        break missingId;
      }

      id = R.id.functionToggle;
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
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

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top-level
      // element is of another type.
      return new FragmentSSeriesRaiseWristWakeBinding((LinearLayout) rootView, allDayLayout,
          allDayToggle, functionToggle, saveSetting, startLayout, startTime, stopLayout, stopTime);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in something
    // like id/stopLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
