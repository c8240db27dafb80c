/*
 * Wraps the fragment_f_series_power_timer layout in an object that holds a typed reference to each
 * of its views. inflate builds the view tree from that layout and passes its root to bind. bind
 * looks up each required child by id and returns a holder with every reference filled, or throws
 * with the name of the first id it could not find. A caller that already has a tree can call bind
 * directly, as long as the root is a LinearLayout. The holder has only final view references, so
 * each call yields a new object over whatever tree it was given.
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

public final class FragmentFSeriesPowerTimerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the very same object stored in viewGroup
   * below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView shutDownTime;

  @NonNull
  public final TextView shutDownTitle;

  @NonNull
  public final TextView startUpTime;

  @NonNull
  public final TextView startUpTitle;

  @NonNull
  public final SwitchMaterial timingPowerToggle;

  @NonNull
  public final TextView toggleTitle;

  /**
   * Not looked up by id: bind casts the root itself into this field, so viewGroup and getRoot()
   * are the same view for every instance.
   */
  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null before calling here.
   */
  private FragmentFSeriesPowerTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView saveSetting, @NonNull TextView shutDownTime,
      @NonNull TextView shutDownTitle, @NonNull TextView startUpTime,
      @NonNull TextView startUpTitle, @NonNull SwitchMaterial timingPowerToggle,
      @NonNull TextView toggleTitle, @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.hint = hint;
    this.saveSetting = saveSetting;
    this.shutDownTime = shutDownTime;
    this.shutDownTitle = shutDownTitle;
    this.startUpTime = startUpTime;
    this.startUpTitle = startUpTitle;
    this.timingPowerToggle = timingPowerToggle;
    this.toggleTitle = toggleTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesPowerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesPowerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; the add is done below only when asked.
    View root = inflater.inflate(R.layout.fragment_f_series_power_timer, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesPowerTimerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, with id still
    // holding that view's id; lookups run in field order, so if hint and toggleTitle are both
    // absent the message names hint.
    missingId: {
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

      id = R.id.shutDownTime;
      TextView shutDownTime = ViewBindings.findChildViewById(rootView, id);
      if (shutDownTime == null) {
        break missingId;
      }

      id = R.id.shutDownTitle;
      TextView shutDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (shutDownTitle == null) {
        break missingId;
      }

      id = R.id.startUpTime;
      TextView startUpTime = ViewBindings.findChildViewById(rootView, id);
      if (startUpTime == null) {
        break missingId;
      }

      id = R.id.startUpTitle;
      TextView startUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (startUpTitle == null) {
        break missingId;
      }

      id = R.id.timingPowerToggle;
      SwitchMaterial timingPowerToggle = ViewBindings.findChildViewById(rootView, id);
      if (timingPowerToggle == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      LinearLayout viewGroup = (LinearLayout) rootView;

      return new FragmentFSeriesPowerTimerBinding((LinearLayout) rootView, hint, saveSetting,
          shutDownTime, shutDownTitle, startUpTime, startUpTitle, timingPowerToggle, toggleTitle,
          viewGroup);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
