/*
 * Binds the fragment_m3_measure_setting layout, a LinearLayout root, to fifteen typed children:
 * two ConstraintLayouts, two FrameLayouts, two RulerView instances and nine TextViews. inflate
 * builds the view tree from the layout resource and passes it to bind. bind looks up all fifteen
 * ids in field order and calls the private constructor only when every one is found, so no public
 * field is ever null. The first id that is not found stops bind with a NullPointerException
 * carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

/** A view binding for {@link android.widget.LinearLayout LinearLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_m3_measure_setting} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_m3_measure_setting} for {@link android.widget.LinearLayout LinearLayout}</li>
 * </ul> */
public final class FragmentM3MeasureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by id alertLayout1 as an androidx ConstraintLayout; the view under that id must be that
   * type or a subclass.
   */
  @NonNull
  public final ConstraintLayout alertLayout1;

  @NonNull
  public final ConstraintLayout alertLayout2;

  @NonNull
  public final TextView alertName1;

  @NonNull
  public final TextView alertName2;

  @NonNull
  public final TextView alertValue1;

  @NonNull
  public final TextView alertValue2;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final TextView normalRangeTip;

  /**
   * rulerLayout and rulerLayout2 come from ids written in different styles, rulerLayout and
   * ruler_layout2, and bind looks each one up by its exact id.
   */
  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  /**
   * RulerView is the app's own view class; bind finds it like any other view and does not
   * configure it.
   */
  @NonNull
  public final RulerView rulerView1;

  @NonNull
  public final RulerView rulerView2;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView valueUnit1;

  @NonNull
  public final TextView valueUnit2;

  /**
   * The argument order must match the call at the end of bind, because many arguments share a type
   * and a swap would still compile while binding the wrong views.
   */
  private FragmentM3MeasureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alertLayout1, @NonNull ConstraintLayout alertLayout2,
      @NonNull TextView alertName1, @NonNull TextView alertName2, @NonNull TextView alertValue1,
      @NonNull TextView alertValue2, @NonNull TextView measureNow,
      @NonNull TextView normalRangeTip, @NonNull FrameLayout rulerLayout,
      @NonNull FrameLayout rulerLayout2, @NonNull RulerView rulerView1,
      @NonNull RulerView rulerView2, @NonNull TextView saveSetting, @NonNull TextView valueUnit1,
      @NonNull TextView valueUnit2) {
    this.rootView = rootView;
    this.alertLayout1 = alertLayout1;
    this.alertLayout2 = alertLayout2;
    this.alertName1 = alertName1;
    this.alertName2 = alertName2;
    this.alertValue1 = alertValue1;
    this.alertValue2 = alertValue2;
    this.measureNow = measureNow;
    this.normalRangeTip = normalRangeTip;
    this.rulerLayout = rulerLayout;
    this.rulerLayout2 = rulerLayout2;
    this.rulerView1 = rulerView1;
    this.rulerView2 = rulerView2;
    this.saveSetting = saveSetting;
    this.valueUnit1 = valueUnit1;
    this.valueUnit2 = valueUnit2;
  }

  /**
   * Returns the LinearLayout root passed to bind, unchanged for the binding's lifetime.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, which leaves the root without layout parameters made
   * by a parent.
   */
  @NonNull
  public static FragmentM3MeasureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentM3MeasureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the inflated root rather than parent; parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_m3_measure_setting, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentM3MeasureSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being attempted; its value at a break is the one reported.
    int id;
    // Fifteen lookups run in a fixed order; for example, if ruler_view2 is missing, the first
    // eleven succeed, id is R.id.ruler_view2, and save_setting, value_unit1 and value_unit2 are
    // never searched.
    missingId: {
      id = R.id.alertLayout1;
      ConstraintLayout alertLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout1 == null) {
        break missingId;
      }

      id = R.id.alertLayout2;
      ConstraintLayout alertLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout2 == null) {
        break missingId;
      }

      id = R.id.alertName1;
      TextView alertName1 = ViewBindings.findChildViewById(rootView, id);
      if (alertName1 == null) {
        break missingId;
      }

      id = R.id.alertName2;
      TextView alertName2 = ViewBindings.findChildViewById(rootView, id);
      if (alertName2 == null) {
        break missingId;
      }

      id = R.id.alertValue1;
      TextView alertValue1 = ViewBindings.findChildViewById(rootView, id);
      if (alertValue1 == null) {
        break missingId;
      }

      id = R.id.alertValue2;
      TextView alertValue2 = ViewBindings.findChildViewById(rootView, id);
      if (alertValue2 == null) {
        break missingId;
      }

      id = R.id.measure_now;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.normal_range_tip;
      TextView normalRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (normalRangeTip == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.ruler_layout2;
      FrameLayout rulerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout2 == null) {
        break missingId;
      }

      id = R.id.ruler_view1;
      RulerView rulerView1 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView1 == null) {
        break missingId;
      }

      id = R.id.ruler_view2;
      RulerView rulerView2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView2 == null) {
        break missingId;
      }

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.value_unit1;
      TextView valueUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit1 == null) {
        break missingId;
      }

      id = R.id.value_unit2;
      TextView valueUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentM3MeasureSettingBinding((LinearLayout) rootView, alertLayout1, alertLayout2,
          alertName1, alertName2, alertValue1, alertValue2, measureNow, normalRangeTip, rulerLayout,
          rulerLayout2, rulerView1, rulerView2, saveSetting, valueUnit1, valueUnit2);
    }
    // Converts the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
