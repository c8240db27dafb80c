/*
 * Binds the fragment_w_series_alarm_list layout, rooted in a LinearLayout, to a save TextView and
 * a RecyclerView. Either inflate overload produces the tree and passes it to bind. Bind looks up
 * both children and calls the private constructor only when both exist, so the two public fields
 * are always non-null on a constructed instance.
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

public final class FragmentWSeriesAlarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final RecyclerView wSeriesAlarmRecyclerView;

  /**
   * Only bind calls this, after null-checking both views.
   */
  private FragmentWSeriesAlarmListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saveSetting, @NonNull RecyclerView wSeriesAlarmRecyclerView) {
    this.rootView = rootView;
    this.saveSetting = saveSetting;
    this.wSeriesAlarmRecyclerView = wSeriesAlarmRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWSeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWSeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call even when a parent is given, so the parent only shapes layout
    // parameters; the check below adds the root and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_w_series_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWSeriesAlarmListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // saveSetting is looked up first. If it is missing, the RecyclerView is never searched and
      // the error names saveSetting. If it is found but wSeriesAlarmRecyclerView is missing, id
      // has moved on and that id is reported instead.
      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.wSeriesAlarmRecyclerView;
      RecyclerView wSeriesAlarmRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wSeriesAlarmRecyclerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new FragmentWSeriesAlarmListBinding((LinearLayout) rootView, saveSetting,
          wSeriesAlarmRecyclerView);
    }
    // The failing id is turned into its resource name and appended to the fixed message, and
    // nothing is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
