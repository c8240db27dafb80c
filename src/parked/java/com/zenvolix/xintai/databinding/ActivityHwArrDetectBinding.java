package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_hw_arr_detect, whose root is a ConstraintLayout; the app bar is exposed as
 * a nested ViewAppBarBinding rather than a plain view.
 */
public final class ActivityHwArrDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final LineChart detectChart;

  @NonNull
  public final ImageView detectImg;

  @NonNull
  public final TextView detectTitle;

  @NonNull
  public final MaterialButton reConnect;

  @NonNull
  public final MaterialButton reDetect;

  private ActivityHwArrDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull LineChart detectChart,
      @NonNull ImageView detectImg, @NonNull TextView detectTitle,
      @NonNull MaterialButton reConnect, @NonNull MaterialButton reDetect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detectChart = detectChart;
    this.detectImg = detectImg;
    this.detectTitle = detectTitle;
    this.reConnect = reConnect;
    this.reDetect = reDetect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHwArrDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwArrDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_hw_arr_detect, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwArrDetectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is updated before each lookup so the failure path reports the last id searched.
    missingId: {
      id = R.id.app_bar;
      // The included app bar is found as a plain View and then bound, so its own required children
      // are checked by ViewAppBarBinding.bind.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there and is not reported through this
      // method's missing-id message.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.detectChart;
      LineChart detectChart = ViewBindings.findChildViewById(rootView, id);
      if (detectChart == null) {
        break missingId;
      }

      id = R.id.detectImg;
      ImageView detectImg = ViewBindings.findChildViewById(rootView, id);
      if (detectImg == null) {
        break missingId;
      }

      id = R.id.detectTitle;
      TextView detectTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = R.id.reConnect;
      MaterialButton reConnect = ViewBindings.findChildViewById(rootView, id);
      if (reConnect == null) {
        break missingId;
      }

      id = R.id.reDetect;
      MaterialButton reDetect = ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for this cast.
      return new ActivityHwArrDetectBinding((ConstraintLayout) rootView, binding_appBar, detectChart,
          detectImg, detectTitle, reConnect, reDetect);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
