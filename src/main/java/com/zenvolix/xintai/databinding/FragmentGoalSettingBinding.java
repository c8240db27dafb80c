package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for fragment_goal_setting.xml, holding each view with an ID.
 */
public final class FragmentGoalSettingBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final com.google.android.material.slider.Slider calSlider;

  public final android.widget.EditText calValue;

  public final com.google.android.material.button.MaterialButton confirm;

  public final com.google.android.material.slider.Slider distanceSlider;

  public final android.widget.EditText distanceValue;

  public final com.google.android.material.slider.Slider sleepSlider;

  public final android.widget.EditText sleepValue;

  public final com.google.android.material.slider.Slider stepSlider;

  public final android.widget.EditText stepValue;

  private FragmentGoalSettingBinding(android.widget.LinearLayout rootView, com.google.android.material.slider.Slider calSlider, android.widget.EditText calValue, com.google.android.material.button.MaterialButton confirm, com.google.android.material.slider.Slider distanceSlider, android.widget.EditText distanceValue, com.google.android.material.slider.Slider sleepSlider, android.widget.EditText sleepValue, com.google.android.material.slider.Slider stepSlider, android.widget.EditText stepValue) {
    this.rootView = rootView;
    this.calSlider = calSlider;
    this.calValue = calValue;
    this.confirm = confirm;
    this.distanceSlider = distanceSlider;
    this.distanceValue = distanceValue;
    this.sleepSlider = sleepSlider;
    this.sleepValue = sleepValue;
    this.stepSlider = stepSlider;
    this.stepValue = stepValue;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGoalSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGoalSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGoalSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.calSlider;
      com.google.android.material.slider.Slider calSlider = ViewBindings.findChildViewById(rootView, id);
      if (calSlider == null) {
        break missingId;
      }

      id = R.id.calValue;
      android.widget.EditText calValue = ViewBindings.findChildViewById(rootView, id);
      if (calValue == null) {
        break missingId;
      }

      id = R.id.confirm;
      com.google.android.material.button.MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.distanceSlider;
      com.google.android.material.slider.Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      android.widget.EditText distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.sleepSlider;
      com.google.android.material.slider.Slider sleepSlider = ViewBindings.findChildViewById(rootView, id);
      if (sleepSlider == null) {
        break missingId;
      }

      id = R.id.sleepValue;
      android.widget.EditText sleepValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepValue == null) {
        break missingId;
      }

      id = R.id.stepSlider;
      com.google.android.material.slider.Slider stepSlider = ViewBindings.findChildViewById(rootView, id);
      if (stepSlider == null) {
        break missingId;
      }

      id = R.id.stepValue;
      android.widget.EditText stepValue = ViewBindings.findChildViewById(rootView, id);
      if (stepValue == null) {
        break missingId;
      }

      return new FragmentGoalSettingBinding((android.widget.LinearLayout) rootView, calSlider, calValue, confirm, distanceSlider, distanceValue, sleepSlider, sleepValue, stepSlider, stepValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
