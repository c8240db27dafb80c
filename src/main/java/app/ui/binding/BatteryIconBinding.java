/*
 * Wraps the battery icon layout, a LinearLayout root holding one linear progress indicator, so
 * callers read the indicator through a typed field instead of looking it up again. inflate builds
 * the layout and then hands the new root to bind, which finds the indicator and returns the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class BatteryIconBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final LinearProgressIndicator batteryProgress;

  public BatteryIconBinding(LinearLayout rootView,
      LinearProgressIndicator batteryProgress) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BatteryIconBinding bind(View view) {
    int id = ViewIds.batteryProgress;
    LinearProgressIndicator batteryProgress =
        (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
    // Failing here means a layout without the indicator throws when it is bound, with the resource
    // name (package:type/entry) in the message, rather than later when the field is used.
    if (batteryProgress == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BatteryIconBinding((LinearLayout) view, batteryProgress);
  }

  public static BatteryIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view, and attaching
    // is done below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_battery_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
