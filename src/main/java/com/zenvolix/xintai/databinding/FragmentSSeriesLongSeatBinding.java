/*
 * Binds the fragment_s_series_long_seat layout to sixteen typed fields behind a CoordinatorLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up each required view by
 * id and gives them all to the private constructor, or throws on the first one it cannot find. The
 * resulting object is read-only: its fields are final and never reassigned after construction.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSSeriesLongSeatBinding implements ViewBinding {
  /**
   * Private so that getRoot is the only accessor. It must be a CoordinatorLayout, because bind
   * casts the root to that type before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final SwitchMaterial functionToggle;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final TextView minute;

  @NonNull
  public final LinearLayout noonEndLayout;

  @NonNull
  public final TextView noonEndTime;

  @NonNull
  public final LinearLayout noonStartLayout;

  @NonNull
  public final TextView noonStartTime;

  @NonNull
  public final LinearLayout noonTimeLayout;

  @NonNull
  public final SwitchMaterial noonTimeToggle;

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

  private FragmentSSeriesLongSeatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull TextView endTime,
      @NonNull SwitchMaterial functionToggle, @NonNull RulerView intervalRulerView,
      @NonNull TextView minute, @NonNull LinearLayout noonEndLayout,
      @NonNull TextView noonEndTime, @NonNull LinearLayout noonStartLayout,
      @NonNull TextView noonStartTime, @NonNull LinearLayout noonTimeLayout,
      @NonNull SwitchMaterial noonTimeToggle, @NonNull LinearLayout remindIntervalLayout,
      @NonNull FrameLayout rulerLayout, @NonNull TextView saveSetting,
      @NonNull LinearLayout startLayout, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.endTime = endTime;
    this.functionToggle = functionToggle;
    this.intervalRulerView = intervalRulerView;
    this.minute = minute;
    this.noonEndLayout = noonEndLayout;
    this.noonEndTime = noonEndTime;
    this.noonStartLayout = noonStartLayout;
    this.noonStartTime = noonStartTime;
    this.noonTimeLayout = noonTimeLayout;
    this.noonTimeToggle = noonTimeToggle;
    this.remindIntervalLayout = remindIntervalLayout;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
    this.startLayout = startLayout;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Gives back the exact view bind was handed, so it shares state with the live view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. Layout parameters on the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesLongSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root rather than
    // the parent. The parent is still consulted for LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.fragment_s_series_long_seat, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a bind failure leaves the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesLongSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id left on the failing
    // view. The order matters for the report: if noonEndLayout and startTime are both absent, only
    // noonEndLayout is named, because the search stops there.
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

      id = R.id.functionToggle;
      // Like every lookup here, the result is cast to the local's declared type. A view with this
      // id but a different class raises ClassCastException instead of reaching the break.
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      id = R.id.intervalRulerView;
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.noonEndLayout;
      LinearLayout noonEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (noonEndLayout == null) {
        break missingId;
      }

      id = R.id.noonEndTime;
      TextView noonEndTime = ViewBindings.findChildViewById(rootView, id);
      if (noonEndTime == null) {
        break missingId;
      }

      id = R.id.noonStartLayout;
      LinearLayout noonStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (noonStartLayout == null) {
        break missingId;
      }

      id = R.id.noonStartTime;
      TextView noonStartTime = ViewBindings.findChildViewById(rootView, id);
      if (noonStartTime == null) {
        break missingId;
      }

      id = R.id.noonTimeLayout;
      LinearLayout noonTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noonTimeLayout == null) {
        break missingId;
      }

      id = R.id.noonTimeToggle;
      SwitchMaterial noonTimeToggle = ViewBindings.findChildViewById(rootView, id);
      if (noonTimeToggle == null) {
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

      // Succeeds only when all sixteen lookups returned views. The cast still fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentSSeriesLongSeatBinding((CoordinatorLayout) rootView, endLayout, endTime,
          functionToggle, intervalRulerView, minute, noonEndLayout, noonEndTime, noonStartLayout,
          noonStartTime, noonTimeLayout, noonTimeToggle, remindIntervalLayout, rulerLayout,
          saveSetting, startLayout, startTime);
    }
    // getResourceName expands the stored id into a readable package:type/entry name for the
    // message, for example one ending in id/startTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
