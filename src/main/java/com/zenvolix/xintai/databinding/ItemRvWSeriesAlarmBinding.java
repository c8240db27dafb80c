/*
 * Wraps a list-row layout rooted in a ConstraintLayout with three text views and a SwitchMaterial
 * toggle. Both inflate overloads inflate the layout detached, optionally add it to the given
 * parent, and then hand it to bind. bind searches the children in the order alarmTime, content,
 * repeatMode, wSeriesAlarmSwitch. The binding holds only the found views and no other state, so
 * binding the same row twice yields two objects that point at the same views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvWSeriesAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView repeatMode;

  @NonNull
  public final SwitchMaterial wSeriesAlarmSwitch;

  private ItemRvWSeriesAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmTime, @NonNull TextView content, @NonNull TextView repeatMode,
      @NonNull SwitchMaterial wSeriesAlarmSwitch) {
    this.rootView = rootView;
    this.alarmTime = alarmTime;
    this.content = content;
    this.repeatMode = repeatMode;
    this.wSeriesAlarmSwitch = wSeriesAlarmSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWSeriesAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWSeriesAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation, so when attachToParent is true the row is added
    // after parent's existing children. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rv_w_series_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWSeriesAlarmBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.alarmTime;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.repeatMode;
      TextView repeatMode = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode == null) {
        break missingId;
      }

      id = R.id.wSeriesAlarmSwitch;
      // The lookup is generic, so the found view is cast to SwitchMaterial on assignment; a view
      // with this id but of another type throws ClassCastException here.
      SwitchMaterial wSeriesAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wSeriesAlarmSwitch == null) {
        break missingId;
      }

      return new ItemRvWSeriesAlarmBinding((ConstraintLayout) rootView, alarmTime, content,
          repeatMode, wSeriesAlarmSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
