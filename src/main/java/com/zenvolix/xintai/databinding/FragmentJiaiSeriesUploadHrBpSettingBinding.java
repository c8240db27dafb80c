/*
 * Binds the heart-rate and blood-pressure alert setting layout. Its LinearLayout root holds three
 * RulerView instances, three FrameLayout containers and eight TextViews, fourteen views in all.
 * The two inflate overloads inflate that layout and pass the result to bind, and bind may also be
 * called directly with a tree inflated elsewhere. bind looks each of the fourteen children up in
 * turn and stops at the first absent one by throwing. A returned binding therefore always has
 * every field set. The constructor's private access means bind is the only route to a new
 * instance.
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

public final class FragmentJiaiSeriesUploadHrBpSettingBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. bind supplies it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final TextView bpAlertValue;

  @NonNull
  public final RulerView bpRulerView;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highHrRulerView;

  @NonNull
  public final TextView lowAlertValue;

  @NonNull
  public final RulerView lowHrRulerView;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerBpLayout;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView valueUnit;

  /**
   * The parameter order here must match the argument order in the return statement of bind.
   * Otherwise views of the same type, such as the three FrameLayouts, could silently land in the
   * wrong fields.
   */
  private FragmentJiaiSeriesUploadHrBpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertName, @NonNull TextView bpAlertValue,
      @NonNull RulerView bpRulerView, @NonNull TextView highAlertValue,
      @NonNull RulerView highHrRulerView, @NonNull TextView lowAlertValue,
      @NonNull RulerView lowHrRulerView, @NonNull TextView measureNow, @NonNull TextView reset,
      @NonNull FrameLayout rulerBpLayout, @NonNull FrameLayout rulerLayout,
      @NonNull FrameLayout rulerLayout2, @NonNull TextView saveSetting,
      @NonNull TextView valueUnit) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.bpAlertValue = bpAlertValue;
    this.bpRulerView = bpRulerView;
    this.highAlertValue = highAlertValue;
    this.highHrRulerView = highHrRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowHrRulerView = lowHrRulerView;
    this.measureNow = measureNow;
    this.reset = reset;
    this.rulerBpLayout = rulerBpLayout;
    this.rulerLayout = rulerLayout;
    this.rulerLayout2 = rulerLayout2;
    this.saveSetting = saveSetting;
    this.valueUnit = valueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesUploadHrBpSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller gets a detached root whose XML
    // layout parameters were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesUploadHrBpSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens through the addView
    // below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_jiai_series_upload_hr_bp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesUploadHrBpSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before calling findChildViewById. Breaking out on a null result leaves
    // id naming the first view that was not found. The lookup order only decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.bpAlertValue;
      TextView bpAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (bpAlertValue == null) {
        break missingId;
      }

      id = R.id.bpRulerView;
      // The found view must really be a RulerView. The generic result is cast to the declared
      // type, so a different view class with this ID fails with ClassCastException.
      RulerView bpRulerView = ViewBindings.findChildViewById(rootView, id);
      if (bpRulerView == null) {
        break missingId;
      }

      id = R.id.highAlertValue;
      TextView highAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (highAlertValue == null) {
        break missingId;
      }

      id = R.id.highHrRulerView;
      RulerView highHrRulerView = ViewBindings.findChildViewById(rootView, id);
      if (highHrRulerView == null) {
        break missingId;
      }

      id = R.id.lowAlertValue;
      TextView lowAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (lowAlertValue == null) {
        break missingId;
      }

      id = R.id.lowHrRulerView;
      RulerView lowHrRulerView = ViewBindings.findChildViewById(rootView, id);
      if (lowHrRulerView == null) {
        break missingId;
      }

      id = R.id.measureNow;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rulerBpLayout;
      // Three FrameLayouts are looked up by separate IDs (rulerBpLayout, rulerLayout,
      // rulerLayout2). Each must exist on its own for bind to succeed.
      FrameLayout rulerBpLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerBpLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout2;
      FrameLayout rulerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout2 == null) {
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

      // Reached only when all fourteen lookups returned non-null. The root cast to LinearLayout is
      // the last point that can still fail, with a ClassCastException.
      return new FragmentJiaiSeriesUploadHrBpSettingBinding((LinearLayout) rootView, alertName,
          bpAlertValue, bpRulerView, highAlertValue, highHrRulerView, lowAlertValue, lowHrRulerView,
          measureNow, reset, rulerBpLayout, rulerLayout, rulerLayout2, saveSetting, valueUnit);
    }
    // getResourceName converts the failing ID into a readable name, which is appended to a fixed
    // prefix in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
