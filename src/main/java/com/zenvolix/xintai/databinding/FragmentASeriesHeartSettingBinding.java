/*
 * Wraps the inflated heart-setting layout in an object whose final fields hold its root
 * LinearLayout and nine required child views, so callers reach them without repeated lookups. The
 * constructor is private, so instances come only from bind, which both inflate overloads call with
 * the inflated root. bind looks each child up once and either returns a binding with every field
 * set or throws, so no field is ever left null.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentASeriesHeartSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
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
  public final TextView functionTitle;

  @NonNull
  public final SwitchMaterial functionToggle;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView valueUnit;

  /**
   * Only bind calls this, and only after every argument has been checked non-null.
   */
  private FragmentASeriesHeartSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertName, @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull TextView functionTitle, @NonNull SwitchMaterial functionToggle,
      @NonNull LinearLayout remindIntervalLayout, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull TextView valueUnit) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.functionTitle = functionTitle;
    this.functionToggle = functionToggle;
    this.remindIntervalLayout = remindIntervalLayout;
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
  public static FragmentASeriesHeartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no parent to build its LayoutParams from and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesHeartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies matching LayoutParams and
    // inflate returns the layout root, which bind needs; with true, inflate would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_a_series_heart_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesHeartSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves the first missing view's id
      // behind; with alertName present and alertRulerView absent, the message names
      // alertRulerView.
      id = R.id.alertName;
      // findChildViewById is generic, so a view that exists under this id but has another type
      // fails with ClassCastException at this assignment rather than being reported as missing.
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alertRulerView;
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

      id = R.id.functionTitle;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      id = R.id.functionToggle;
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      id = R.id.remindIntervalLayout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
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

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentASeriesHeartSettingBinding((LinearLayout) rootView, alertName,
          alertRulerView, alertValue, functionTitle, functionToggle, remindIntervalLayout,
          rulerLayout, saveSetting, valueUnit);
    }
    // Turns the numeric id into its package-qualified resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
