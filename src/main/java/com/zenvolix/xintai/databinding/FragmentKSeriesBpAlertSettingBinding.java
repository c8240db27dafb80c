/*
 * Binds the blood-pressure alert setting layout: a LinearLayout root with a RulerView, the
 * FrameLayout named rulerLayout and five TextViews including reset, saveSetting and valueUnit. The
 * two inflate overloads inflate the layout and end in bind, and bind can also take a tree inflated
 * elsewhere. bind resolves the seven children in a fixed sequence. A missing one stops the
 * sequence with a NullPointerException naming its resource, so a constructed binding has every
 * field non-null.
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

public final class FragmentKSeriesBpAlertSettingBinding implements ViewBinding {
  /**
   * Root view, private and returned by getRoot. It comes from casting the argument of bind to
   * LinearLayout.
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
   * Private constructor, reached only from bind after every lookup succeeded. Its parameter order
   * must match the argument order used there.
   */
  private FragmentKSeriesBpAlertSettingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentKSeriesBpAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root whose XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKSeriesBpAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment separate from inflation: the parent shapes layout parameters, and the
    // addView below attaches only on request. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_k_series_bp_alert_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKSeriesBpAlertSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on break it names the first child that could not be
    // found. For example, if alertName exists but alertRulerView does not, the message names
    // alertRulerView.
    missingId: {
      id = R.id.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alertRulerView;
      // The result is cast to RulerView. A view of another class carrying this ID would throw
      // ClassCastException rather than break.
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

      // Runs only after all seven lookups succeed. The LinearLayout cast is the one check left.
      return new FragmentKSeriesBpAlertSettingBinding((LinearLayout) rootView, alertName,
          alertRulerView, alertValue, reset, rulerLayout, saveSetting, valueUnit);
    }
    // Converts the failing ID to its resource name for the message. getResourceName itself throws
    // if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
