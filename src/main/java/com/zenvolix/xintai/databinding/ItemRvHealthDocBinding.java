package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_health_doc.xml, holding each view with an ID.
 */
public final class ItemRvHealthDocBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView healDocDesc;

  public final android.widget.TextView healDocTitle;

  public final android.widget.ImageView healthDocImg;

  private ItemRvHealthDocBinding(android.widget.LinearLayout rootView, android.widget.TextView healDocDesc, android.widget.TextView healDocTitle, android.widget.ImageView healthDocImg) {
    this.rootView = rootView;
    this.healDocDesc = healDocDesc;
    this.healDocTitle = healDocTitle;
    this.healthDocImg = healthDocImg;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvHealthDocBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvHealthDocBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_health_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvHealthDocBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.healDocDesc;
      android.widget.TextView healDocDesc = ViewBindings.findChildViewById(rootView, id);
      if (healDocDesc == null) {
        break missingId;
      }

      id = R.id.healDocTitle;
      android.widget.TextView healDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (healDocTitle == null) {
        break missingId;
      }

      id = R.id.healthDocImg;
      android.widget.ImageView healthDocImg = ViewBindings.findChildViewById(rootView, id);
      if (healthDocImg == null) {
        break missingId;
      }

      return new ItemRvHealthDocBinding((android.widget.LinearLayout) rootView, healDocDesc, healDocTitle, healthDocImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
