/*
 * Binds the views of the activity_hband_detect_ecg layout, including a custom EcgHeartRealthView,
 * into final public fields. inflate feeds the inflated root to bind, which looks up each required
 * id in order and throws a NullPointerException naming the first one that is absent. Unlike the
 * other fields, rootLayout is not searched for but is the root view itself, so it and getRoot
 * refer to the same object.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.EcgHeartRealthView;

public final class ActivityHbandDetectEcgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EcgHeartRealthView ecgHeartRealthView;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView heartRateTitle;

  @NonNull
  public final TextView hrv;

  @NonNull
  public final TextView hrvTitle;

  @NonNull
  public final ConstraintLayout indexLayout;

  @NonNull
  public final ProgressBar measureProgress;

  @NonNull
  public final TextView measureState;

  @NonNull
  public final TextView qt;

  @NonNull
  public final TextView qtTitle;

  /**
   * Same object as rootView, giving public access to the root besides getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView start;

  /**
   * Private; bind is the only caller, passing null-checked views and the root twice, once as
   * rootView and once as rootLayout.
   */
  private ActivityHbandDetectEcgBinding(@NonNull LinearLayout rootView,
      @NonNull EcgHeartRealthView ecgHeartRealthView, @NonNull TextView heartRate,
      @NonNull TextView heartRateTitle, @NonNull TextView hrv, @NonNull TextView hrvTitle,
      @NonNull ConstraintLayout indexLayout, @NonNull ProgressBar measureProgress,
      @NonNull TextView measureState, @NonNull TextView qt, @NonNull TextView qtTitle,
      @NonNull LinearLayout rootLayout, @NonNull ImageView start) {
    this.rootView = rootView;
    this.ecgHeartRealthView = ecgHeartRealthView;
    this.heartRate = heartRate;
    this.heartRateTitle = heartRateTitle;
    this.hrv = hrv;
    this.hrvTitle = hrvTitle;
    this.indexLayout = indexLayout;
    this.measureProgress = measureProgress;
    this.measureState = measureState;
    this.qt = qt;
    this.qtTitle = qtTitle;
    this.rootLayout = rootLayout;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHbandDetectEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives the root through addView after
   * inflation without attachment, so the returned binding wraps the layout root.
   */
  @NonNull
  public static ActivityHbandDetectEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hband_detect_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHbandDetectEcgBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it for the error below.
    int id;
    // Any null lookup breaks out of this labeled block to the throw; reaching the return means
    // every required view exists.
    missingId: {
      id = R.id.ecgHeartRealthView;
      EcgHeartRealthView ecgHeartRealthView = ViewBindings.findChildViewById(rootView, id);
      if (ecgHeartRealthView == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heartRateTitle;
      TextView heartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitle == null) {
        break missingId;
      }

      id = R.id.hrv;
      TextView hrv = ViewBindings.findChildViewById(rootView, id);
      if (hrv == null) {
        break missingId;
      }

      id = R.id.hrvTitle;
      TextView hrvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrvTitle == null) {
        break missingId;
      }

      id = R.id.indexLayout;
      ConstraintLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.measureProgress;
      ProgressBar measureProgress = ViewBindings.findChildViewById(rootView, id);
      if (measureProgress == null) {
        break missingId;
      }

      id = R.id.measureState;
      TextView measureState = ViewBindings.findChildViewById(rootView, id);
      if (measureState == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView qt = ViewBindings.findChildViewById(rootView, id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.qtTitle;
      TextView qtTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and would not match the root's own id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This id constant is read from the com.drake.brv R class instead of the app's R, so the
      // layout's start view must carry that same id value to be found.
      id = com.drake.brv.R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new ActivityHbandDetectEcgBinding((LinearLayout) rootView, ecgHeartRealthView,
          heartRate, heartRateTitle, hrv, hrvTitle, indexLayout, measureProgress, measureState, qt,
          qtTitle, rootLayout, start);
    }
    // Converts the failed id into its resource name for the message; for a missing qt, id holds
    // R.id.qt when the block breaks, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
