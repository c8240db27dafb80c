/*
 * Holds the views of the calibration layout: two RulerView instances with their value TextViews,
 * two alert labels, two unit labels, the ruler FrameLayout and the save TextView, all under a
 * LinearLayout root. inflate builds the tree from the layout and passes it to bind. bind looks up
 * the ten children in a fixed order and calls the private constructor only after all of them are
 * found. A failed lookup stops the chain and raises an exception naming that child, so callers get
 * either every field non-null or no instance.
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

public final class FragmentJiaiBpCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final TextView alertName2;

  @NonNull
  public final RulerView dbpBaseRuler;

  @NonNull
  public final TextView dbpBaseValue;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final RulerView sbpBaseRuler;

  @NonNull
  public final TextView sbpBaseValue;

  @NonNull
  public final TextView valueUnit;

  @NonNull
  public final TextView valueUnit2;

  /**
   * Parameters follow the order in which bind looks the views up. The call at the end of bind must
   * pass them in this same order, because several share the TextView type and a swapped pair would
   * still compile.
   */
  private FragmentJiaiBpCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertName, @NonNull TextView alertName2, @NonNull RulerView dbpBaseRuler,
      @NonNull TextView dbpBaseValue, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull RulerView sbpBaseRuler,
      @NonNull TextView sbpBaseValue, @NonNull TextView valueUnit, @NonNull TextView valueUnit2) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.alertName2 = alertName2;
    this.dbpBaseRuler = dbpBaseRuler;
    this.dbpBaseValue = dbpBaseValue;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.sbpBaseRuler = sbpBaseRuler;
    this.sbpBaseValue = sbpBaseValue;
    this.valueUnit = valueUnit;
    this.valueUnit2 = valueUnit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiBpCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiBpCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout's own root rather than the parent,
    // which bind and its LinearLayout cast depend on.
    View root = inflater.inflate(R.layout.fragment_jiai_bp_calibration, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiBpCalibrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alertName2;
      TextView alertName2 = ViewBindings.findChildViewById(rootView, id);
      if (alertName2 == null) {
        break missingId;
      }

      id = R.id.dbpBaseRuler;
      // RulerView is the app's own view class. findChildViewById returns a generic type, so if the
      // view with this id is of another class, the assignment throws ClassCastException instead of
      // reaching the null check.
      RulerView dbpBaseRuler = ViewBindings.findChildViewById(rootView, id);
      if (dbpBaseRuler == null) {
        break missingId;
      }

      id = R.id.dbpBaseValue;
      TextView dbpBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (dbpBaseValue == null) {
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

      id = R.id.sbpBaseRuler;
      RulerView sbpBaseRuler = ViewBindings.findChildViewById(rootView, id);
      if (sbpBaseRuler == null) {
        break missingId;
      }

      id = R.id.sbpBaseValue;
      TextView sbpBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (sbpBaseValue == null) {
        break missingId;
      }

      id = R.id.valueUnit;
      TextView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      id = R.id.valueUnit2;
      TextView valueUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit2 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise it throws
      // ClassCastException after all ten lookups have succeeded.
      return new FragmentJiaiBpCalibrationBinding((LinearLayout) rootView, alertName, alertName2,
          dbpBaseRuler, dbpBaseValue, rulerLayout, saveSetting, sbpBaseRuler, sbpBaseValue,
          valueUnit, valueUnit2);
    }
    // id holds the first id whose lookup returned null; if alertName through rulerLayout are all
    // found but saveSetting is not, the message names a resource of the form
    // package:id/saveSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
