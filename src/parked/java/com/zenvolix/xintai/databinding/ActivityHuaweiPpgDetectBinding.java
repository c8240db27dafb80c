package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for activity_huawei_ppg_detect; reMeasure and startDetect are typed as the Material
 * components, so the layout must use those classes or the assignment throws a ClassCastException.
 */
public final class ActivityHuaweiPpgDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifMeasuring;

  @NonNull
  public final TextView measuringTip;

  @NonNull
  public final LineChart ppgLineChart;

  @NonNull
  public final ShapeableImageView reMeasure;

  @NonNull
  public final MaterialButton startDetect;

  private ActivityHuaweiPpgDetectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gifMeasuring, @NonNull TextView measuringTip,
      @NonNull LineChart ppgLineChart, @NonNull ShapeableImageView reMeasure,
      @NonNull MaterialButton startDetect) {
    this.rootView = rootView;
    this.gifMeasuring = gifMeasuring;
    this.measuringTip = measuringTip;
    this.ppgLineChart = ppgLineChart;
    this.reMeasure = reMeasure;
    this.startDetect = startDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuaweiPpgDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuaweiPpgDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_huawei_ppg_detect, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuaweiPpgDetectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are checked in a fixed order and the first absent one ends the block, so only one
    // missing id is ever reported.
    missingId: {
      id = R.id.gifMeasuring;
      ImageView gifMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (gifMeasuring == null) {
        break missingId;
      }

      id = R.id.measuringTip;
      TextView measuringTip = ViewBindings.findChildViewById(rootView, id);
      if (measuringTip == null) {
        break missingId;
      }

      id = R.id.ppgLineChart;
      LineChart ppgLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ppgLineChart == null) {
        break missingId;
      }

      id = R.id.reMeasure;
      ShapeableImageView reMeasure = ViewBindings.findChildViewById(rootView, id);
      if (reMeasure == null) {
        break missingId;
      }

      id = R.id.startDetect;
      MaterialButton startDetect = ViewBindings.findChildViewById(rootView, id);
      if (startDetect == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout.
      return new ActivityHuaweiPpgDetectBinding((LinearLayout) rootView, gifMeasuring, measuringTip,
          ppgLineChart, reMeasure, startDetect);
    }
    // Reports the missing view by resource name rather than raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
