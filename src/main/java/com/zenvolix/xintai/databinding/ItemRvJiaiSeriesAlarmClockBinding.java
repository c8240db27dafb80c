/*
 * Binds the item_rv_jiai_series_alarm_clock row: a ConstraintLayout with text views for repeat,
 * time and type, a right arrow image and a Material switch. inflate inflates without attaching,
 * adds the row to the parent on request, then calls bind, which resolves the five children by id.
 * The lookups run in a fixed order and stop at the first absent view, and that view's resource
 * name goes into the thrown NullPointerException.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvJiaiSeriesAlarmClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView time;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView type;

  private ItemRvJiaiSeriesAlarmClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView repeat, @NonNull ImageView rightArrow, @NonNull TextView time,
      @NonNull SwitchMaterial toggle, @NonNull TextView type) {
    this.rootView = rootView;
    this.repeat = repeat;
    this.rightArrow = rightArrow;
    this.time = time;
    this.toggle = toggle;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvJiaiSeriesAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvJiaiSeriesAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_jiai_series_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvJiaiSeriesAlarmClockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      // The layout id is right_arrow in snake case, while the field is rightArrow.
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // time is the only id in this class read from the com.drake.brv resource class; the others
      // come from the app's own R.
      id = com.drake.brv.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The generic findChildViewById returns whatever type the variable declares, so a view of
      // another class at this id fails here with ClassCastException instead of returning null.
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All five views were found at this point, so every field matches its NonNull annotation.
      return new ItemRvJiaiSeriesAlarmClockBinding((ConstraintLayout) rootView, repeat, rightArrow,
          time, toggle, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
