/*
 * Builds and holds the views of the blood oxygen (spo2h) input screen. inflate creates
 * activity_input_spo2h and hands the root to bind. bind finds eight named children by id, in a
 * fixed order, and stores them with the root in a holder of final fields. The first child not
 * found stops bind with a NullPointerException naming it, so a returned holder is complete. The
 * root must be a LinearLayout.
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
import com.zenvolix.xintai.view.RulerView;

public final class ActivityInputSpo2hBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view bind was given, cast to LinearLayout, not a child
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView spo2h;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeValue;

  /**
   * Reached only from bind once all eight lookups succeed, so every field is set and non-null.
   */
  private ActivityInputSpo2hBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateValue, @NonNull RulerView rulerView,
      @NonNull TextView spo2h, @NonNull TextView temperatureUnit, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeValue) {
    this.rootView = rootView;
    this.commit = commit;
    this.dateLayout = dateLayout;
    this.dateValue = dateValue;
    this.rulerView = rulerView;
    this.spo2h = spo2h;
    this.temperatureUnit = temperatureUnit;
    this.timeLayout = timeLayout;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputSpo2hBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, then binds; it is the usual entry point when the
    // caller sets the root as a screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputSpo2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent only shapes layout params; attaching
    // is done below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_input_spo2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after the attach, a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputSpo2hBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.spo2h;
      TextView spo2h = ViewBindings.findChildViewById(rootView, id);
      if (spo2h == null) {
        break missingId;
      }

      id = R.id.temperatureUnit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; this runs only after
      // all lookups have passed.
      return new ActivityInputSpo2hBinding((LinearLayout) rootView, commit, dateLayout, dateValue,
          rulerView, spo2h, temperatureUnit, timeLayout, timeValue);
    }
    // Turns the failing id into its package:type/entry name for the message; if rootView's
    // Resources lacks the id, this throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
