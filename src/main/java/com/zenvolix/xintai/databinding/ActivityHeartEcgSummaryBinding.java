/*
 * Binds the activity_heart_ecg_summary layout to typed fields for five required child views under
 * a LinearLayout root. inflate builds the tree and calls bind, which looks the children up by id
 * in the order ecgDataList, isSupportEcgText, startDetect, startMeasureLayout, statisticLayout. It
 * constructs the binding only when all five are present; otherwise it throws a
 * NullPointerException naming the first id in that order that was not found.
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

/**
 * Fields are public and final, so callers read views straight from the binding and cannot replace
 * them after bind.
 */
public final class ActivityHeartEcgSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ecgDataList;

  @NonNull
  public final TextView isSupportEcgText;

  @NonNull
  public final TextView startDetect;

  @NonNull
  public final LinearLayout startMeasureLayout;

  @NonNull
  public final LinearLayout statisticLayout;

  private ActivityHeartEcgSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ecgDataList, @NonNull TextView isSupportEcgText,
      @NonNull TextView startDetect, @NonNull LinearLayout startMeasureLayout,
      @NonNull LinearLayout statisticLayout) {
    this.rootView = rootView;
    this.ecgDataList = ecgDataList;
    this.isSupportEcgText = isSupportEcgText;
    this.startDetect = startDetect;
    this.startMeasureLayout = startMeasureLayout;
    this.statisticLayout = statisticLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityHeartEcgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartEcgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_heart_ecg_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartEcgSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss; if startDetect and statisticLayout are both absent, only
    // startDetect is reported because it is checked first.
    missingId: {
      id = R.id.ecgDataList;
      RecyclerView ecgDataList = ViewBindings.findChildViewById(rootView, id);
      if (ecgDataList == null) {
        break missingId;
      }

      id = R.id.isSupportEcgText;
      TextView isSupportEcgText = ViewBindings.findChildViewById(rootView, id);
      if (isSupportEcgText == null) {
        break missingId;
      }

      id = R.id.startDetect;
      TextView startDetect = ViewBindings.findChildViewById(rootView, id);
      if (startDetect == null) {
        break missingId;
      }

      id = R.id.startMeasureLayout;
      LinearLayout startMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMeasureLayout == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityHeartEcgSummaryBinding((LinearLayout) rootView, ecgDataList,
          isSupportEcgText, startDetect, startMeasureLayout, statisticLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
