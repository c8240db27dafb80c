package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_home_bottom_tab.xml, holding each view with an ID.
 */
public final class ItemRvHomeBottomTabBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView icon;

  public final android.widget.ImageView removeFlag;

  public final android.widget.TextView title;

  private ItemRvHomeBottomTabBinding(android.widget.LinearLayout rootView, android.widget.ImageView icon, android.widget.ImageView removeFlag, android.widget.TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.removeFlag = removeFlag;
    this.title = title;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvHomeBottomTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvHomeBottomTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_home_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvHomeBottomTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.removeFlag;
      android.widget.ImageView removeFlag = ViewBindings.findChildViewById(rootView, id);
      if (removeFlag == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvHomeBottomTabBinding((android.widget.LinearLayout) rootView, icon, removeFlag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
