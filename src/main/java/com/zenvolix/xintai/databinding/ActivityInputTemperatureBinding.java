/*
 * Builds and holds the views of the temperature input screen. inflate creates
 * activity_input_temperature and passes its root to bind. bind finds ten named children by id, in
 * a fixed order, and packs them with the root into a holder of final fields. The first child that
 * cannot be found aborts with a NullPointerException naming its id, so a built holder has no null
 * field. The root is cast to LinearLayout, which getRoot returns.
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

public final class ActivityInputTemperatureBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind takes it from its argument by casting to LinearLayout, not by
   * an id lookup.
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
  public final TextView moduleHint;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView toBindDevice;

  /**
   * Private, and called from bind only after all ten lookups have each found a view, so all
   * arguments are non-null.
   */
  private ActivityInputTemperatureBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateValue, @NonNull TextView moduleHint,
      @NonNull RulerView rulerView, @NonNull TextView temperature,
      @NonNull TextView temperatureUnit, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeValue, @NonNull TextView toBindDevice) {
    this.rootView = rootView;
    this.commit = commit;
    this.dateLayout = dateLayout;
    this.dateValue = dateValue;
    this.moduleHint = moduleHint;
    this.rulerView = rulerView;
    this.temperature = temperature;
    this.temperatureUnit = temperatureUnit;
    this.timeLayout = timeLayout;
    this.timeValue = timeValue;
    this.toBindDevice = toBindDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, no attach, then bind
    // on the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_input_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before binding, so a failed lookup throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputTemperatureBinding bind(@NonNull View rootView) {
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

      id = R.id.moduleHint;
      TextView moduleHint = ViewBindings.findChildViewById(rootView, id);
      if (moduleHint == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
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

      id = R.id.toBindDevice;
      TextView toBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (toBindDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // every lookup above has succeeded.
      return new ActivityInputTemperatureBinding((LinearLayout) rootView, commit, dateLayout,
          dateValue, moduleHint, rulerView, temperature, temperatureUnit, timeLayout, timeValue,
          toBindDevice);
    }
    // Maps the failing id to its full resource name for the message; an id that rootView's
    // Resources does not hold makes this call throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
