/*
 * Binds R.layout.fragment_g_series_night_turn_wrist, exposing eleven child views as final fields.
 * They are start and end rows with their time texts, an on/off SwitchMaterial, level and recommend
 * texts, a sensitivity RulerView with a sensitivityLayout and a rulerLayout, and a save text. The
 * inflate overloads build the tree and pass the root to bind. bind resolves all eleven ids in a
 * fixed order and either returns an instance holding them or throws naming the first id that was
 * absent.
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

public final class FragmentGSeriesNightTurnWristBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView endTime;

  /**
   * Shares the id name functionToggle with the switch in the low-power binding; each binding looks
   * it up only under its own root.
   */
  @NonNull
  public final SwitchMaterial functionToggle;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout sensitivityLayout;

  @NonNull
  public final RulerView sensitivityRulerView;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTime;

  private FragmentGSeriesNightTurnWristBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull TextView endTime,
      @NonNull SwitchMaterial functionToggle, @NonNull TextView levelText,
      @NonNull TextView recommendText, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull LinearLayout sensitivityLayout,
      @NonNull RulerView sensitivityRulerView, @NonNull LinearLayout startLayout,
      @NonNull TextView startTime) {
    // Fields are assigned once from bind's results and never replaced, so the binding stays tied
    // to the tree it was built from.
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.endTime = endTime;
    this.functionToggle = functionToggle;
    this.levelText = levelText;
    this.recommendText = recommendText;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.sensitivityLayout = sensitivityLayout;
    this.sensitivityRulerView = sensitivityRulerView;
    this.startLayout = startLayout;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGSeriesNightTurnWristBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesNightTurnWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so only the parent's layout params are used; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_g_series_night_turn_wrist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesNightTurnWristBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order, so if both levelText and startTime are absent the
    // error names levelText and nothing after it is searched.
    missingId: {
      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.functionToggle;
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.recommendText;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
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

      id = R.id.sensitivityLayout;
      LinearLayout sensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLayout == null) {
        break missingId;
      }

      id = R.id.sensitivityRulerView;
      // A view of another type under this id throws ClassCastException on assignment rather than
      // taking the break.
      RulerView sensitivityRulerView = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityRulerView == null) {
        break missingId;
      }

      id = R.id.startLayout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FragmentGSeriesNightTurnWristBinding((LinearLayout) rootView, endLayout, endTime,
          functionToggle, levelText, recommendText, rulerLayout, saveSetting, sensitivityLayout,
          sensitivityRulerView, startLayout, startTime);
    }
    // For example, with endLayout and endTime present but functionToggle absent, id is
    // R.id.functionToggle here and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
