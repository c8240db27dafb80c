/*
 * Inflates a layout with a CoordinatorLayout root and binds a text view and a RecyclerView into
 * typed fields. bind looks up add_new_alarm first, then recyclerView, and builds the object only
 * when both are found. A miss throws a NullPointerException naming the missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSSeriesAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addNewAlarm;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSSeriesAlarmSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addNewAlarm, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addNewAlarm = addNewAlarm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, reaches bind. Attaching is done with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_s_series_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesAlarmSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If both views are missing, only add_new_alarm is reported, since its miss breaks out first.
    missingId: {
      id = R.id.add_new_alarm;
      TextView addNewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (addNewAlarm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a CoordinatorLayout.
      return new FragmentSSeriesAlarmSettingBinding((CoordinatorLayout) rootView, addNewAlarm,
          recyclerView);
    }
    // id still holds the failed lookup, resolved here to its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
