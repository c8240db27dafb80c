/*
 * Binds the blood-pressure result layout, holding eight required children as public fields: three
 * description texts, two buttons, an indicator container and two guidelines. Both inflate
 * overloads funnel into bind, which checks the children one at a time and constructs the object
 * only after every lookup succeeds. A missing child aborts construction with a
 * NullPointerException naming the first absent ID, so a caller never receives a partly filled
 * binding.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBioBpResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dBpDesc;

  @NonNull
  public final MaterialButton disconnect;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final Guideline l1;

  @NonNull
  public final Guideline l2;

  @NonNull
  public final MaterialButton measureAgain;

  @NonNull
  public final TextView pulseDesc;

  @NonNull
  public final TextView sBpDesc;

  private FragmentBioBpResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dBpDesc,
      @NonNull MaterialButton disconnect, @NonNull LinearLayout indicatorLayout,
      @NonNull Guideline l1, @NonNull Guideline l2, @NonNull MaterialButton measureAgain,
      @NonNull TextView pulseDesc, @NonNull TextView sBpDesc) {
    this.rootView = rootView;
    this.dBpDesc = dBpDesc;
    this.disconnect = disconnect;
    this.indicatorLayout = indicatorLayout;
    this.l1 = l1;
    this.l2 = l2;
    this.measureAgain = measureAgain;
    this.pulseDesc = pulseDesc;
    this.sBpDesc = sBpDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioBpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the result must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioBpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, then attaches
    // manually when asked; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_bio_bp_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioBpResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if d_bp_desc,
      // disconnect, indicator_layout and l1 are found but l2 is absent, the break leaves id as
      // R.id.l2 and measure_again, pulse_desc and s_bp_desc are not checked.
      id = R.id.d_bp_desc;
      TextView dBpDesc = ViewBindings.findChildViewById(rootView, id);
      if (dBpDesc == null) {
        break missingId;
      }

      id = R.id.disconnect;
      MaterialButton disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.l1;
      // Guidelines draw nothing, but they are still required here: a layout missing either one
      // fails bind just as a missing text or button would.
      Guideline l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      Guideline l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.measure_again;
      MaterialButton measureAgain = ViewBindings.findChildViewById(rootView, id);
      if (measureAgain == null) {
        break missingId;
      }

      id = R.id.pulse_desc;
      TextView pulseDesc = ViewBindings.findChildViewById(rootView, id);
      if (pulseDesc == null) {
        break missingId;
      }

      id = R.id.s_bp_desc;
      TextView sBpDesc = ViewBindings.findChildViewById(rootView, id);
      if (sBpDesc == null) {
        break missingId;
      }

      // Only reached with all eight children found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentBioBpResultBinding((LinearLayout) rootView, dBpDesc, disconnect,
          indicatorLayout, l1, l2, measureAgain, pulseDesc, sBpDesc);
    }
    // Converts the last attempted ID to its resource name for the message; an ID unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
