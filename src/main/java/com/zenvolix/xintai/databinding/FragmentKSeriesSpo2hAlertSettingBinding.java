/*
 * Binds the SpO2 alert setting layout: a LinearLayout root holding a RulerView, the FrameLayout
 * named rulerLayout and five TextViews (alertName, alertValue, reset, saveSetting, valueUnit). Its
 * fields and lookup sequence match the blood-pressure alert binding, but it inflates its own
 * layout resource. Both inflate overloads end in bind, which can also wrap a tree inflated
 * elsewhere. bind either returns a binding with all seven fields set or throws naming the first
 * missing view.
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
import com.zenvolix.xintai.view.RulerView;

public final class FragmentKSeriesSpo2hAlertSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed through getRoot. bind casts its argument to
   * LinearLayout to supply it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView alertValue;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView valueUnit;

  /**
   * Only bind calls this, and only once every argument is known to be non-null. Keep the parameter
   * order in step with the call in bind.
   */
  private FragmentKSeriesSpo2hAlertSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertName, @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull TextView reset, @NonNull FrameLayout rulerLayout, @NonNull TextView saveSetting,
      @NonNull TextView valueUnit) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.reset = reset;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.valueUnit = valueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKSeriesSpo2hAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. The returned root is detached, and its root layout
    // parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKSeriesSpo2hAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below instead of by the inflater. The parent here only influences
    // layout parameters, and addView requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_k_series_spo2h_alert_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKSeriesSpo2hAlertSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects the seven lookups. Each assigns id first, so a break exits with
    // id set to the absent view's ID, which the message below reports.
    missingId: {
      id = R.id.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alertRulerView;
      // Cast to RulerView by declared type. A different view class under this ID throws
      // ClassCastException rather than leaving the block.
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.valueUnit;
      TextView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      // Reached only with every lookup non-null. The LinearLayout cast is the only remaining point
      // of failure.
      return new FragmentKSeriesSpo2hAlertSettingBinding((LinearLayout) rootView, alertName,
          alertRulerView, alertValue, reset, rulerLayout, saveSetting, valueUnit);
    }
    // The resource name of the missing ID is appended to a fixed prefix, so the error identifies
    // the view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
