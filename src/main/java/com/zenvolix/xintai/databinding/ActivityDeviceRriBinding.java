package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for activity_device_rri.xml, holding each view with an ID.
 */
public final class ActivityDeviceRriBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final com.google.android.material.button.MaterialButton checkReport;

  public final android.widget.TextView detectCount;

  public final android.widget.ImageView detectGif;

  public final android.widget.ImageView detectImg;

  public final android.widget.TextView detectTime;

  public final android.widget.TextView detectTitle;

  public final android.widget.LinearLayout detectingStatusLayout;

  public final com.zenvolix.xintai.view.LmAppBar lmAppBar;

  public final android.widget.LinearLayout otherStatusLayout;

  public final com.google.android.material.button.MaterialButton reConnect;

  public final com.google.android.material.button.MaterialButton reDetect;

  public final com.google.android.material.button.MaterialButton stopDetect;

  public final ViewAppBarBinding appBar;

  private ActivityDeviceRriBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton checkReport, android.widget.TextView detectCount, android.widget.ImageView detectGif, android.widget.ImageView detectImg, android.widget.TextView detectTime, android.widget.TextView detectTitle, android.widget.LinearLayout detectingStatusLayout, com.zenvolix.xintai.view.LmAppBar lmAppBar, android.widget.LinearLayout otherStatusLayout, com.google.android.material.button.MaterialButton reConnect, com.google.android.material.button.MaterialButton reDetect, com.google.android.material.button.MaterialButton stopDetect, ViewAppBarBinding appBar) {
    this.rootView = rootView;
    this.checkReport = checkReport;
    this.detectCount = detectCount;
    this.detectGif = detectGif;
    this.detectImg = detectImg;
    this.detectTime = detectTime;
    this.detectTitle = detectTitle;
    this.detectingStatusLayout = detectingStatusLayout;
    this.lmAppBar = lmAppBar;
    this.otherStatusLayout = otherStatusLayout;
    this.reConnect = reConnect;
    this.reDetect = reDetect;
    this.stopDetect = stopDetect;
    this.appBar = appBar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceRriBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceRriBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_rri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceRriBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkReport;
      com.google.android.material.button.MaterialButton checkReport = ViewBindings.findChildViewById(rootView, id);
      if (checkReport == null) {
        break missingId;
      }

      id = R.id.detectCount;
      android.widget.TextView detectCount = ViewBindings.findChildViewById(rootView, id);
      if (detectCount == null) {
        break missingId;
      }

      id = R.id.detectGif;
      android.widget.ImageView detectGif = ViewBindings.findChildViewById(rootView, id);
      if (detectGif == null) {
        break missingId;
      }

      id = R.id.detectImg;
      android.widget.ImageView detectImg = ViewBindings.findChildViewById(rootView, id);
      if (detectImg == null) {
        break missingId;
      }

      id = R.id.detectTime;
      android.widget.TextView detectTime = ViewBindings.findChildViewById(rootView, id);
      if (detectTime == null) {
        break missingId;
      }

      id = R.id.detectTitle;
      android.widget.TextView detectTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = R.id.detectingStatusLayout;
      android.widget.LinearLayout detectingStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectingStatusLayout == null) {
        break missingId;
      }

      id = R.id.lmAppBar;
      com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = R.id.otherStatusLayout;
      android.widget.LinearLayout otherStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherStatusLayout == null) {
        break missingId;
      }

      id = R.id.reConnect;
      com.google.android.material.button.MaterialButton reConnect = ViewBindings.findChildViewById(rootView, id);
      if (reConnect == null) {
        break missingId;
      }

      id = R.id.reDetect;
      com.google.android.material.button.MaterialButton reDetect = ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      id = R.id.stopDetect;
      com.google.android.material.button.MaterialButton stopDetect = ViewBindings.findChildViewById(rootView, id);
      if (stopDetect == null) {
        break missingId;
      }

      id = R.id.appBar;
      android.view.View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      return new ActivityDeviceRriBinding((android.widget.LinearLayout) rootView, checkReport, detectCount, detectGif, detectImg, detectTime, detectTitle, detectingStatusLayout, lmAppBar, otherStatusLayout, reConnect, reDetect, stopDetect, ViewAppBarBinding.bind(appBar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
