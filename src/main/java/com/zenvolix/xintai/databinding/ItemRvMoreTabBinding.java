package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_more_tab.xml, holding each view with an ID.
 */
public final class ItemRvMoreTabBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView addFlag;

  public final android.widget.ImageView icon;

  public final android.widget.FrameLayout moreTabRl;

  public final android.widget.TextView title;

  private ItemRvMoreTabBinding(android.widget.LinearLayout rootView, android.widget.ImageView addFlag, android.widget.ImageView icon, android.widget.FrameLayout moreTabRl, android.widget.TextView title) {
    this.rootView = rootView;
    this.addFlag = addFlag;
    this.icon = icon;
    this.moreTabRl = moreTabRl;
    this.title = title;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvMoreTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvMoreTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_more_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvMoreTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addFlag;
      android.widget.ImageView addFlag = ViewBindings.findChildViewById(rootView, id);
      if (addFlag == null) {
        break missingId;
      }

      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.moreTabRl;
      android.widget.FrameLayout moreTabRl = ViewBindings.findChildViewById(rootView, id);
      if (moreTabRl == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvMoreTabBinding((android.widget.LinearLayout) rootView, addFlag, icon, moreTabRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
