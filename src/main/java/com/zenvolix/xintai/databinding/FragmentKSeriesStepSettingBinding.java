/*
 * Binds the step setting layout. Its LinearLayout root holds the commit TextView, two FrameLayouts
 * (startStepTimeLayout, endStepTimeLayout) and the TextViews startSleepTitle, stepStartTime and
 * stepEndTime. Both inflate overloads inflate this layout and hand the root to bind, which callers
 * may also use directly on a tree inflated elsewhere. bind looks up the six children one after
 * another and throws on the first absent one. A binding that is returned always has all six fields
 * set.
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

public final class FragmentKSeriesStepSettingBinding implements ViewBinding {
  /**
   * Root kept private and returned by getRoot. bind obtains it by casting its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final FrameLayout endStepTimeLayout;

  @NonNull
  public final TextView startSleepTitle;

  @NonNull
  public final FrameLayout startStepTimeLayout;

  @NonNull
  public final TextView stepEndTime;

  @NonNull
  public final TextView stepStartTime;

  /**
   * Private, so bind is the only caller. Two FrameLayout and four TextView parameters sit side by
   * side, so the argument order in bind must follow this order exactly or views land in the wrong
   * fields.
   */
  private FragmentKSeriesStepSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commit, @NonNull FrameLayout endStepTimeLayout,
      @NonNull TextView startSleepTitle, @NonNull FrameLayout startStepTimeLayout,
      @NonNull TextView stepEndTime, @NonNull TextView stepStartTime) {
    this.rootView = rootView;
    this.commit = commit;
    this.endStepTimeLayout = endStepTimeLayout;
    this.startSleepTitle = startSleepTitle;
    this.startStepTimeLayout = startStepTimeLayout;
    this.stepEndTime = stepEndTime;
    this.stepStartTime = stepStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKSeriesStepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKSeriesStepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters at this step. Attaching is done by the addView
    // below when requested, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_k_series_step_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKSeriesStepSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing child. The
    // lookup order decides which ID is reported when more than one is absent.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.endStepTimeLayout;
      FrameLayout endStepTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endStepTimeLayout == null) {
        break missingId;
      }

      id = R.id.startSleepTitle;
      TextView startSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (startSleepTitle == null) {
        break missingId;
      }

      id = R.id.startStepTimeLayout;
      FrameLayout startStepTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startStepTimeLayout == null) {
        break missingId;
      }

      id = R.id.stepEndTime;
      TextView stepEndTime = ViewBindings.findChildViewById(rootView, id);
      if (stepEndTime == null) {
        break missingId;
      }

      id = R.id.stepStartTime;
      TextView stepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (stepStartTime == null) {
        break missingId;
      }

      // Executed only when all six lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentKSeriesStepSettingBinding((LinearLayout) rootView, commit,
          endStepTimeLayout, startSleepTitle, startStepTimeLayout, stepEndTime, stepStartTime);
    }
    // Looks up the resource name of the failing ID for the exception text. The binding reports a
    // missing view by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
