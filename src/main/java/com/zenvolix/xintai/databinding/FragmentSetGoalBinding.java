/*
 * Wraps the fragment_set_goal layout, a CoordinatorLayout root with four Material sliders, each
 * next to a text label for its goal, plus a confirm view. Callers get a binding from either
 * inflate overload or from bind on an existing view. bind checks the nine views in a fixed order
 * and stops at the first absent one. On success every field is non-null and belongs to the tree
 * that getRoot returns.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.slider.Slider;

public final class FragmentSetGoalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Text view next to calSlider; nothing in this class ties the label's content to the slider's
   * value.
   */
  @NonNull
  public final TextView calGoal;

  /**
   * Material Slider; a view with this id of another type fails with a ClassCastException in bind.
   */
  @NonNull
  public final Slider calSlider;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView distanceGoal;

  @NonNull
  public final Slider distanceSlider;

  @NonNull
  public final TextView sleepLengthGoal;

  @NonNull
  public final Slider sleepSlider;

  @NonNull
  public final TextView stepGoal;

  @NonNull
  public final Slider stepSlider;

  private FragmentSetGoalBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView calGoal,
      @NonNull Slider calSlider, @NonNull TextView confirm, @NonNull TextView distanceGoal,
      @NonNull Slider distanceSlider, @NonNull TextView sleepLengthGoal,
      @NonNull Slider sleepSlider, @NonNull TextView stepGoal, @NonNull Slider stepSlider) {
    this.rootView = rootView;
    this.calGoal = calGoal;
    this.calSlider = calSlider;
    this.confirm = confirm;
    this.distanceGoal = distanceGoal;
    this.distanceSlider = distanceSlider;
    this.sleepLengthGoal = sleepLengthGoal;
    this.sleepSlider = sleepSlider;
    this.stepGoal = stepGoal;
    this.stepSlider = stepSlider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind then casts to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_set_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetGoalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always names the lookup in progress, so a break reports exactly the first missing view in
    // this order.
    missingId: {
      id = R.id.cal_goal;
      TextView calGoal = ViewBindings.findChildViewById(rootView, id);
      if (calGoal == null) {
        break missingId;
      }

      id = R.id.cal_slider;
      Slider calSlider = ViewBindings.findChildViewById(rootView, id);
      if (calSlider == null) {
        break missingId;
      }

      id = R.id.confirm;
      // confirm is checked between the calorie and distance views, so when several views are
      // missing it is reported before the distance ones.
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.distance_goal;
      TextView distanceGoal = ViewBindings.findChildViewById(rootView, id);
      if (distanceGoal == null) {
        break missingId;
      }

      id = R.id.distance_slider;
      Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.sleep_length_goal;
      TextView sleepLengthGoal = ViewBindings.findChildViewById(rootView, id);
      if (sleepLengthGoal == null) {
        break missingId;
      }

      id = R.id.sleep_slider;
      Slider sleepSlider = ViewBindings.findChildViewById(rootView, id);
      if (sleepSlider == null) {
        break missingId;
      }

      id = R.id.step_goal;
      TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.step_slider;
      Slider stepSlider = ViewBindings.findChildViewById(rootView, id);
      if (stepSlider == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new FragmentSetGoalBinding((CoordinatorLayout) rootView, calGoal, calSlider, confirm,
          distanceGoal, distanceSlider, sleepLengthGoal, sleepSlider, stepGoal, stepSlider);
    }
    // Example: if step_slider is the only missing view, the first eight lookups pass and the
    // message names R.id.step_slider by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
