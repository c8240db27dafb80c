package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_fence_info.xml, holding each view with an ID.
 */
public final class ItemRvFenceInfoBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final com.google.android.material.button.MaterialButton addFence;

  public final android.view.View fenceIcon;

  public final android.widget.EditText fenceName;

  public final com.zenvolix.xintai.view.PageStateLayout pageStateLayout;

  public final androidx.recyclerview.widget.RecyclerView rvFence;

  private ItemRvFenceInfoBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton addFence, android.view.View fenceIcon, android.widget.EditText fenceName, com.zenvolix.xintai.view.PageStateLayout pageStateLayout, androidx.recyclerview.widget.RecyclerView rvFence) {
    this.rootView = rootView;
    this.addFence = addFence;
    this.fenceIcon = fenceIcon;
    this.fenceName = fenceName;
    this.pageStateLayout = pageStateLayout;
    this.rvFence = rvFence;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvFenceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvFenceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_fence_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvFenceInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addFence;
      com.google.android.material.button.MaterialButton addFence = ViewBindings.findChildViewById(rootView, id);
      if (addFence == null) {
        break missingId;
      }

      id = R.id.fenceIcon;
      android.view.View fenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceIcon == null) {
        break missingId;
      }

      id = R.id.fenceName;
      android.widget.EditText fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      id = R.id.pageStateLayout;
      com.zenvolix.xintai.view.PageStateLayout pageStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStateLayout == null) {
        break missingId;
      }

      id = R.id.rvFence;
      androidx.recyclerview.widget.RecyclerView rvFence = ViewBindings.findChildViewById(rootView, id);
      if (rvFence == null) {
        break missingId;
      }

      return new ItemRvFenceInfoBinding((android.widget.LinearLayout) rootView, addFence, fenceIcon, fenceName, pageStateLayout, rvFence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
