/*
 * Binds one row of the alarm clock list: a time label, a repeat label, an on/off switch and an
 * arrow image inside a ConstraintLayout root. A list adapter can inflate a row with its parent and
 * attachToParent set to false, then keep the binding so each time the row shows different data it
 * only sets text and switch state. bind looks the four views up in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemRvAlarmClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView time;

  /**
   * A SwitchMaterial, so its checked state is the row's on/off value. A listener set here stays
   * attached when the row is shown with other data, so it fires whenever the state is set in code.
   */
  @NonNull
  public final SwitchMaterial toggle;

  private ItemRvAlarmClockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView repeat,
      @NonNull ImageView rightArrow, @NonNull TextView time, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.repeat = repeat;
    this.rightArrow = rightArrow;
    this.time = time;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAlarmClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The time id comes from com.drake.brv.R rather than the app's R. The row's time view must
      // carry the id that resolves to that constant, or this lookup returns null.
      id = com.drake.brv.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ItemRvAlarmClockBinding((ConstraintLayout) rootView, repeat, rightArrow, time,
          toggle);
    }
    // When the time lookup fails, id holds the library constant, so getResourceName reports the
    // name resources give that id rather than an id declared by the app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
