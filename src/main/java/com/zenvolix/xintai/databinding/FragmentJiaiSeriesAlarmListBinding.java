/*
 * Wraps the alarm list layout: a RecyclerView, a SwitchMaterial and the save TextView under a
 * LinearLayout root. inflate produces the tree and hands it to bind. bind finds the three children
 * in order and only then builds the instance through the private constructor, so all fields are
 * non-null once an instance exists.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentJiaiSeriesAlarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alarmClockRecyclerView;

  @NonNull
  public final SwitchMaterial masterSwitch;

  @NonNull
  public final TextView saveSetting;

  private FragmentJiaiSeriesAlarmListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alarmClockRecyclerView, @NonNull SwitchMaterial masterSwitch,
      @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.alarmClockRecyclerView = alarmClockRecyclerView;
    this.masterSwitch = masterSwitch;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's root while still letting the
    // parent supply layout params; bind relies on receiving that root.
    View root = inflater.inflate(R.layout.fragment_jiai_series_alarm_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesAlarmListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.alarmClockRecyclerView;
      RecyclerView alarmClockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alarmClockRecyclerView == null) {
        break missingId;
      }

      id = R.id.masterSwitch;
      // SwitchMaterial is the Material Components switch. A view of another class under this id
      // throws ClassCastException at this assignment rather than failing the null check.
      SwitchMaterial masterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (masterSwitch == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new FragmentJiaiSeriesAlarmListBinding((LinearLayout) rootView, alarmClockRecyclerView,
          masterSwitch, saveSetting);
    }
    // If alarmClockRecyclerView is found but masterSwitch is not, id still holds R.id.masterSwitch
    // and the message ends with a name of the form package:id/masterSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
