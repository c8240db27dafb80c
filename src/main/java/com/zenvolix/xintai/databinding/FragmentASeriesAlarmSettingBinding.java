/*
 * Binds fragment_a_series_alarm_setting, whose CoordinatorLayout root holds a text view,
 * addAlarmClock, and a RecyclerView. Both inflate methods pass the inflated root to bind. bind
 * checks addAlarmClock and then recyclerView, and builds the binding only if both exist. Otherwise
 * it throws naming the first one that is missing. This class sets no adapter or layout manager on
 * the RecyclerView.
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

public final class FragmentASeriesAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addAlarmClock;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentASeriesAlarmSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addAlarmClock, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addAlarmClock = addAlarmClock;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentASeriesAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_a_series_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesAlarmSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addAlarmClock;
      TextView addAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmClock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new FragmentASeriesAlarmSettingBinding((CoordinatorLayout) rootView, addAlarmClock,
          recyclerView);
    }
    // For example, if addAlarmClock is present but recyclerView is not, id holds R.id.recyclerView
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
