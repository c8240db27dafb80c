package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_spo2h_card.xml, holding each view with an ID.
 */
public final class ItemRvSpo2hCardBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.TextView date;

  public final android.widget.TextView latestData;

  public final com.zenvolix.xintai.view.Spo2Histogram spo2hChart;

  public final android.widget.TextView spo2hLabel;

  public final android.widget.TextView title;

  public final androidx.constraintlayout.widget.ConstraintLayout healthCardLayout;

  private ItemRvSpo2hCardBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView date, android.widget.TextView latestData, com.zenvolix.xintai.view.Spo2Histogram spo2hChart, android.widget.TextView spo2hLabel, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout healthCardLayout) {
    this.rootView = rootView;
    this.date = date;
    this.latestData = latestData;
    this.spo2hChart = spo2hChart;
    this.spo2hLabel = spo2hLabel;
    this.title = title;
    this.healthCardLayout = healthCardLayout;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemRvSpo2hCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvSpo2hCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_spo2h_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvSpo2hCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      android.widget.TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.latestData;
      android.widget.TextView latestData = ViewBindings.findChildViewById(rootView, id);
      if (latestData == null) {
        break missingId;
      }

      id = R.id.spo2hChart;
      com.zenvolix.xintai.view.Spo2Histogram spo2hChart = ViewBindings.findChildViewById(rootView, id);
      if (spo2hChart == null) {
        break missingId;
      }

      id = R.id.spo2hLabel;
      android.widget.TextView spo2hLabel = ViewBindings.findChildViewById(rootView, id);
      if (spo2hLabel == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvSpo2hCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, date, latestData, spo2hChart, spo2hLabel, title, (androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
