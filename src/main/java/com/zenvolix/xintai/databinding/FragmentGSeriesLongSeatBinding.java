/*
 * Binds the views of R.layout.fragment_g_series_long_seat: start and end rows with their time
 * texts, an interval RulerView with a minute text, a FrameLayout named rulerLayout, a
 * remindIntervalLayout and a save text. The inflate overloads build the tree and pass the root to
 * bind. bind checks nine ids in a fixed order and either returns an instance holding all of them
 * or throws naming the first one absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class FragmentGSeriesLongSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final TextView minute;

  @NonNull
  public final LinearLayout remindIntervalLayout;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTime;

  private FragmentGSeriesLongSeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull TextView endTime,
      @NonNull RulerView intervalRulerView, @NonNull TextView minute,
      @NonNull LinearLayout remindIntervalLayout, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting, @NonNull LinearLayout startLayout,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.endTime = endTime;
    this.intervalRulerView = intervalRulerView;
    this.minute = minute;
    this.remindIntervalLayout = remindIntervalLayout;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.startLayout = startLayout;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching by hand keeps a single path into bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_g_series_long_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesLongSeatBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order, so if both endTime and startTime are absent the error
    // names endTime.
    missingId: {
      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.intervalRulerView;
      // The generic lookup is assigned to RulerView, so a view of another type under this id
      // throws ClassCastException rather than taking the break.
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.remindIntervalLayout;
      LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindIntervalLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.startLayout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // All nine views are known to be non-null here, and the root must be a LinearLayout for the
      // cast to pass.
      return new FragmentGSeriesLongSeatBinding((LinearLayout) rootView, endLayout, endTime,
          intervalRulerView, minute, remindIntervalLayout, rulerLayout, saveSetting, startLayout,
          startTime);
    }
    // Names the R.id entry that failed. For example, it is R.id.minute when endLayout, endTime and
    // intervalRulerView were found but minute was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
