/*
 * Binds the fragment_f6_series_health_monitor layout, a LinearLayout holding five RulerView
 * controls, five value TextViews, four reset TextViews and a saveSetting TextView. inflate creates
 * the tree and passes the root to bind. bind looks up the fifteen views in a fixed order and
 * builds the binding only when all are present, so every field is non-null. The binding keeps no
 * link between a RulerView and any TextView; any syncing of a ruler's value into its text,
 * resetting or saving is done by whoever holds the binding.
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

public final class FragmentF6SeriesHealthMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView bpAlertRulerView;

  @NonNull
  public final TextView bpAlertValue;

  @NonNull
  public final TextView hrHighAlertValue;

  @NonNull
  public final RulerView hrHighValueRulerView;

  @NonNull
  public final TextView hrLowAlertValue;

  @NonNull
  public final RulerView hrLowValueRulerView;

  @NonNull
  public final TextView resetBp;

  @NonNull
  public final TextView resetHr;

  @NonNull
  public final TextView resetSpo2h;

  @NonNull
  public final TextView resetTemp;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final RulerView spo2hAlertRulerView;

  @NonNull
  public final TextView spo2hAlertValue;

  @NonNull
  public final TextView tempHighAlertValue;

  @NonNull
  public final RulerView tempHighValueRulerView;

  /**
   * Private: reached only from bind once all fifteen lookups are non-null, so callers can use the
   * fields without null checks.
   */
  private FragmentF6SeriesHealthMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView bpAlertRulerView, @NonNull TextView bpAlertValue,
      @NonNull TextView hrHighAlertValue, @NonNull RulerView hrHighValueRulerView,
      @NonNull TextView hrLowAlertValue, @NonNull RulerView hrLowValueRulerView,
      @NonNull TextView resetBp, @NonNull TextView resetHr, @NonNull TextView resetSpo2h,
      @NonNull TextView resetTemp, @NonNull TextView saveSetting,
      @NonNull RulerView spo2hAlertRulerView, @NonNull TextView spo2hAlertValue,
      @NonNull TextView tempHighAlertValue, @NonNull RulerView tempHighValueRulerView) {
    this.rootView = rootView;
    this.bpAlertRulerView = bpAlertRulerView;
    this.bpAlertValue = bpAlertValue;
    this.hrHighAlertValue = hrHighAlertValue;
    this.hrHighValueRulerView = hrHighValueRulerView;
    this.hrLowAlertValue = hrLowAlertValue;
    this.hrLowValueRulerView = hrLowValueRulerView;
    this.resetBp = resetBp;
    this.resetHr = resetHr;
    this.resetSpo2h = resetSpo2h;
    this.resetTemp = resetTemp;
    this.saveSetting = saveSetting;
    this.spo2hAlertRulerView = spo2hAlertRulerView;
    this.spo2hAlertValue = spo2hAlertValue;
    this.tempHighAlertValue = tempHighAlertValue;
    this.tempHighValueRulerView = tempHighValueRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF6SeriesHealthMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF6SeriesHealthMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_f6_series_health_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentF6SeriesHealthMonitorBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves the id of the first missing view;
    // views later in the order are not searched, so one run reports at most one missing id.
    missingId: {
      id = R.id.bpAlertRulerView;
      RulerView bpAlertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (bpAlertRulerView == null) {
        break missingId;
      }

      id = R.id.bpAlertValue;
      TextView bpAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (bpAlertValue == null) {
        break missingId;
      }

      id = R.id.hrHighAlertValue;
      TextView hrHighAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (hrHighAlertValue == null) {
        break missingId;
      }

      // The order is fixed: if hrHighAlertValue is found but hrHighValueRulerView is absent, id
      // holds R.id.hrHighValueRulerView at the break and the exception names it even when later
      // views are also missing.
      id = R.id.hrHighValueRulerView;
      RulerView hrHighValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (hrHighValueRulerView == null) {
        break missingId;
      }

      id = R.id.hrLowAlertValue;
      TextView hrLowAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (hrLowAlertValue == null) {
        break missingId;
      }

      id = R.id.hrLowValueRulerView;
      RulerView hrLowValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (hrLowValueRulerView == null) {
        break missingId;
      }

      id = R.id.resetBp;
      TextView resetBp = ViewBindings.findChildViewById(rootView, id);
      if (resetBp == null) {
        break missingId;
      }

      id = R.id.resetHr;
      TextView resetHr = ViewBindings.findChildViewById(rootView, id);
      if (resetHr == null) {
        break missingId;
      }

      id = R.id.resetSpo2h;
      TextView resetSpo2h = ViewBindings.findChildViewById(rootView, id);
      if (resetSpo2h == null) {
        break missingId;
      }

      id = R.id.resetTemp;
      TextView resetTemp = ViewBindings.findChildViewById(rootView, id);
      if (resetTemp == null) {
        break missingId;
      }

      // saveSetting is the same resource id as in the do-not-disturb layout; each lookup searches
      // only under this root, so the two never collide.
      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.spo2hAlertRulerView;
      RulerView spo2hAlertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (spo2hAlertRulerView == null) {
        break missingId;
      }

      id = R.id.spo2hAlertValue;
      TextView spo2hAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (spo2hAlertValue == null) {
        break missingId;
      }

      id = R.id.tempHighAlertValue;
      TextView tempHighAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (tempHighAlertValue == null) {
        break missingId;
      }

      id = R.id.tempHighValueRulerView;
      RulerView tempHighValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (tempHighValueRulerView == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the cast requires the layout root to be a LinearLayout,
      // otherwise ClassCastException is thrown.
      return new FragmentF6SeriesHealthMonitorBinding((LinearLayout) rootView, bpAlertRulerView,
          bpAlertValue, hrHighAlertValue, hrHighValueRulerView, hrLowAlertValue, hrLowValueRulerView,
          resetBp, resetHr, resetSpo2h, resetTemp, saveSetting, spo2hAlertRulerView, spo2hAlertValue,
          tempHighAlertValue, tempHighValueRulerView);
    }
    // The id left by the failing step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
