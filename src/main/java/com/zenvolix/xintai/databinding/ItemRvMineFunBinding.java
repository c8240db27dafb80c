package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_mine_fun.xml, holding each view with an ID.
 */
public final class ItemRvMineFunBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView arrow;

  public final android.widget.ImageView icon;

  public final android.widget.TextView subtitle;

  public final android.widget.TextView title;

  public final com.google.android.material.button.MaterialButton cancelAuthorize;

  public final android.widget.TextView checkDesc;

  public final android.widget.TextView commit;

  public final android.widget.TextView desc;

  public final com.zenvolix.xintai.view.PageStateLayout pageStateLayout;

  public final androidx.recyclerview.widget.RecyclerView scopeList;

  private ItemRvMineFunBinding(android.widget.LinearLayout rootView, android.widget.ImageView arrow, android.widget.ImageView icon, android.widget.TextView subtitle, android.widget.TextView title, com.google.android.material.button.MaterialButton cancelAuthorize, android.widget.TextView checkDesc, android.widget.TextView commit, android.widget.TextView desc, com.zenvolix.xintai.view.PageStateLayout pageStateLayout, androidx.recyclerview.widget.RecyclerView scopeList) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.cancelAuthorize = cancelAuthorize;
    this.checkDesc = checkDesc;
    this.commit = commit;
    this.desc = desc;
    this.pageStateLayout = pageStateLayout;
    this.scopeList = scopeList;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvMineFunBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvMineFunBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_mine_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvMineFunBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      android.widget.ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cancelAuthorize;
      com.google.android.material.button.MaterialButton cancelAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (cancelAuthorize == null) {
        break missingId;
      }

      id = R.id.checkDesc;
      android.widget.TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkDesc == null) {
        break missingId;
      }

      id = R.id.commit;
      android.widget.TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.desc;
      android.widget.TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.pageStateLayout;
      com.zenvolix.xintai.view.PageStateLayout pageStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStateLayout == null) {
        break missingId;
      }

      id = R.id.scopeList;
      androidx.recyclerview.widget.RecyclerView scopeList = ViewBindings.findChildViewById(rootView, id);
      if (scopeList == null) {
        break missingId;
      }

      return new ItemRvMineFunBinding((android.widget.LinearLayout) rootView, arrow, icon, subtitle, title, cancelAuthorize, checkDesc, commit, desc, pageStateLayout, scopeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
