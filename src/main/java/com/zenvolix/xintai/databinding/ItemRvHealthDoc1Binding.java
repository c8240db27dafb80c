package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_health_doc1.xml, holding each view with an ID.
 */
public final class ItemRvHealthDoc1Binding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageButton removeRisk;

  public final android.widget.TextView riskTime;

  public final android.widget.TextView selectRiskName;

  public final android.widget.TextView emptyTip;

  public final com.google.android.material.button.MaterialButton other;

  public final android.view.View riskDate;

  public final android.view.View riskName;

  public final androidx.recyclerview.widget.RecyclerView rvAll;

  public final androidx.recyclerview.widget.RecyclerView rvSelect;

  public final com.google.android.material.button.MaterialButton save;

  private ItemRvHealthDoc1Binding(android.widget.LinearLayout rootView, android.widget.ImageButton removeRisk, android.widget.TextView riskTime, android.widget.TextView selectRiskName, android.widget.TextView emptyTip, com.google.android.material.button.MaterialButton other, android.view.View riskDate, android.view.View riskName, androidx.recyclerview.widget.RecyclerView rvAll, androidx.recyclerview.widget.RecyclerView rvSelect, com.google.android.material.button.MaterialButton save) {
    this.rootView = rootView;
    this.removeRisk = removeRisk;
    this.riskTime = riskTime;
    this.selectRiskName = selectRiskName;
    this.emptyTip = emptyTip;
    this.other = other;
    this.riskDate = riskDate;
    this.riskName = riskName;
    this.rvAll = rvAll;
    this.rvSelect = rvSelect;
    this.save = save;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvHealthDoc1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvHealthDoc1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_health_doc1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvHealthDoc1Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.removeRisk;
      android.widget.ImageButton removeRisk = ViewBindings.findChildViewById(rootView, id);
      if (removeRisk == null) {
        break missingId;
      }

      id = R.id.riskTime;
      android.widget.TextView riskTime = ViewBindings.findChildViewById(rootView, id);
      if (riskTime == null) {
        break missingId;
      }

      id = R.id.selectRiskName;
      android.widget.TextView selectRiskName = ViewBindings.findChildViewById(rootView, id);
      if (selectRiskName == null) {
        break missingId;
      }

      id = R.id.emptyTip;
      android.widget.TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.other;
      com.google.android.material.button.MaterialButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.riskDate;
      android.view.View riskDate = ViewBindings.findChildViewById(rootView, id);
      if (riskDate == null) {
        break missingId;
      }

      id = R.id.riskName;
      android.view.View riskName = ViewBindings.findChildViewById(rootView, id);
      if (riskName == null) {
        break missingId;
      }

      id = R.id.rvAll;
      androidx.recyclerview.widget.RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      androidx.recyclerview.widget.RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.save;
      com.google.android.material.button.MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ItemRvHealthDoc1Binding((android.widget.LinearLayout) rootView, removeRisk, riskTime, selectRiskName, emptyTip, other, riskDate, riskName, rvAll, rvSelect, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
