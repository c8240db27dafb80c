package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds the views of layout activity_yz_ppg_detect. Every field is guaranteed non-null after
 * bind() returns.
 */
public final class ActivityYzPpgDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included app bar, not a direct view.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final LineChart detectChart;

  @NonNull
  public final TextView detectTitle;

  @NonNull
  public final ImageView gifMeasuring;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final ShapeableImageView reDetect;

  @NonNull
  public final MaterialButton startDetect;

  private ActivityYzPpgDetectBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull LineChart detectChart,
      @NonNull TextView detectTitle, @NonNull ImageView gifMeasuring,
      @NonNull FrameLayout imgLayout, @NonNull ShapeableImageView reDetect,
      @NonNull MaterialButton startDetect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detectChart = detectChart;
    this.detectTitle = detectTitle;
    this.gifMeasuring = gifMeasuring;
    this.imgLayout = imgLayout;
    this.reDetect = reDetect;
    this.startDetect = startDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYzPpgDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYzPpgDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yz_ppg_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYzPpgDetectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include's own required views are validated inside ViewAppBarBinding.bind().
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.detectChart;
      LineChart detectChart = ViewBindings.findChildViewById(rootView, id);
      if (detectChart == null) {
        break missingId;
      }

      id = R.id.detectTitle;
      TextView detectTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = R.id.gifMeasuring;
      ImageView gifMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (gifMeasuring == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.reDetect;
      ShapeableImageView reDetect = ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      id = R.id.startDetect;
      MaterialButton startDetect = ViewBindings.findChildViewById(rootView, id);
      if (startDetect == null) {
        break missingId;
      }

      return new ActivityYzPpgDetectBinding((LinearLayout) rootView, binding_appBar, detectChart,
          detectTitle, gifMeasuring, imgLayout, reDetect, startDetect);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
