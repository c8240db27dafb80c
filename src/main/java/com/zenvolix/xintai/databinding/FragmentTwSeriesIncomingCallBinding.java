/*
 * Wraps a LinearLayout-rooted layout with four radio buttons, a RadioGroup and a saveSetting text
 * view, exposing each as a public final field. The inflate overloads inflate the layout and pass
 * its root to bind. Callers holding an existing root can also call bind directly. bind finds each
 * child by id in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first absent child.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentTwSeriesIncomingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four incomingMode buttons are separate fields. A caller reads or sets them individually or
   * through incomingRG.
   */
  @NonNull
  public final RadioButton incomingMode1;

  @NonNull
  public final RadioButton incomingMode2;

  @NonNull
  public final RadioButton incomingMode3;

  @NonNull
  public final RadioButton incomingMode4;

  @NonNull
  public final RadioGroup incomingRG;

  @NonNull
  public final TextView saveSetting;

  private FragmentTwSeriesIncomingCallBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton incomingMode1, @NonNull RadioButton incomingMode2,
      @NonNull RadioButton incomingMode3, @NonNull RadioButton incomingMode4,
      @NonNull RadioGroup incomingRG, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.incomingMode1 = incomingMode1;
    this.incomingMode2 = incomingMode2;
    this.incomingMode3 = incomingMode3;
    this.incomingMode4 = incomingMode4;
    this.incomingRG = incomingRG;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwSeriesIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false and then calling addView lets the parent shape
    // the root's layout params without the inflater attaching it. The boolean argument alone
    // controls attachment.
    View root = inflater.inflate(R.layout.fragment_tw_series_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesIncomingCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The buttons are looked up before the group, so a layout missing both incomingMode2 and
    // incomingRG reports incomingMode2. Each lookup is independent, and bind does not check that
    // the buttons sit inside incomingRG.
    missingId: {
      id = R.id.incomingMode1;
      RadioButton incomingMode1 = ViewBindings.findChildViewById(rootView, id);
      if (incomingMode1 == null) {
        break missingId;
      }

      id = R.id.incomingMode2;
      RadioButton incomingMode2 = ViewBindings.findChildViewById(rootView, id);
      if (incomingMode2 == null) {
        break missingId;
      }

      id = R.id.incomingMode3;
      RadioButton incomingMode3 = ViewBindings.findChildViewById(rootView, id);
      if (incomingMode3 == null) {
        break missingId;
      }

      id = R.id.incomingMode4;
      RadioButton incomingMode4 = ViewBindings.findChildViewById(rootView, id);
      if (incomingMode4 == null) {
        break missingId;
      }

      id = R.id.incomingRG;
      RadioGroup incomingRG = ViewBindings.findChildViewById(rootView, id);
      if (incomingRG == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; a different root type throws
      // ClassCastException at this point.
      return new FragmentTwSeriesIncomingCallBinding((LinearLayout) rootView, incomingMode1,
          incomingMode2, incomingMode3, incomingMode4, incomingRG, saveSetting);
    }
    // Only the ids of failed lookups reach this point. getResourceName turns the int id into its
    // full name, such as a string ending in ":id/saveSetting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
