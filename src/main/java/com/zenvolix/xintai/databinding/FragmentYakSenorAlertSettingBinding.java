/*
 * Binds the fragment_yak_senor_alert_setting layout, whose root is a LinearLayout, to fifteen
 * required child views. Most of these come in numbered pairs: two alert layouts, names, values,
 * units and RulerView instances. inflate builds the view tree and passes its root to bind. bind
 * finds every child id beneath that root and throws on the first one that is absent. When all are
 * present, it hands them to the private constructor, which keeps them in final public fields.
 * These fields reference the live views, so values shown or read through them are those on screen.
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

/**
 * Instances exist only after bind has found all fifteen views, so no field ever needs a null
 * check.
 */
public final class FragmentYakSenorAlertSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast bind applies to the root it is
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Named from the layout id exactly. Its partner is rulerLayout2, while the other pairs use 1 and
   * 2 on both sides.
   */
  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  /**
   * An app-specific view class, as is rulerView2. Each layout entry must be a RulerView or a
   * subclass, or the typed assignment in bind throws a ClassCastException.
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
   * Private so only bind can call it. It stores its arguments in field order without checking
   * them, relying on bind to have rejected any null.
   */
  private FragmentYakSenorAlertSettingBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYakSenorAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYakSenorAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which bind needs. A
    // non-null parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_yak_senor_alert_setting, parent, false);
    // This path needs a non-null parent, because addView is called on it whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in field order, alertLayout1 first and valueUnit2 last. If several views are
   * missing, only the earliest in that order is named; for example, a layout lacking rulerView2
   * and saveSetting reports rulerView2.
   */
  @NonNull
  public static FragmentYakSenorAlertSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so that, when the block is left early, it identifies the
      // view that could not be found.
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

      id = R.id.measureNow;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.normalRangeTip;
      TextView normalRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (normalRangeTip == null) {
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

      id = R.id.rulerView1;
      RulerView rulerView1 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView1 == null) {
        break missingId;
      }

      id = R.id.rulerView2;
      RulerView rulerView2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView2 == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.valueUnit1;
      TextView valueUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit1 == null) {
        break missingId;
      }

      id = R.id.valueUnit2;
      TextView valueUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws a
      // ClassCastException even when all fifteen children exist.
      return new FragmentYakSenorAlertSettingBinding((LinearLayout) rootView, alertLayout1,
          alertLayout2, alertName1, alertName2, alertValue1, alertValue2, measureNow,
          normalRangeTip, rulerLayout, rulerLayout2, rulerView1, rulerView2, saveSetting, valueUnit1,
          valueUnit2);
    }
    // Reached only through a break, so id here is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
