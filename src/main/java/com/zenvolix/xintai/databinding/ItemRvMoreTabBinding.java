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

  public final android.view.View addFlag;

  public final android.view.View bottomBar;

  public final android.view.View dimView;

  public final android.widget.TextView editButton;

  public final android.widget.TextView editFinish;

  public final android.widget.TextView editResume;

  public final android.widget.LinearLayout editingLayout;

  public final android.widget.ImageView icon;

  public final android.widget.LinearLayout morePanel;

  public final android.view.View moreTabRl;

  public final android.view.View removeFlag;

  public final androidx.recyclerview.widget.RecyclerView rvBottomTab;

  public final androidx.recyclerview.widget.RecyclerView rvMoreTab;

  public final android.view.View tabTitle;

  public final android.widget.TextView title;

  private ItemRvMoreTabBinding(android.widget.LinearLayout rootView, android.view.View addFlag, android.view.View bottomBar, android.view.View dimView, android.widget.TextView editButton, android.widget.TextView editFinish, android.widget.TextView editResume, android.widget.LinearLayout editingLayout, android.widget.ImageView icon, android.widget.LinearLayout morePanel, android.view.View moreTabRl, android.view.View removeFlag, androidx.recyclerview.widget.RecyclerView rvBottomTab, androidx.recyclerview.widget.RecyclerView rvMoreTab, android.view.View tabTitle, android.widget.TextView title) {
    this.rootView = rootView;
    this.addFlag = addFlag;
    this.bottomBar = bottomBar;
    this.dimView = dimView;
    this.editButton = editButton;
    this.editFinish = editFinish;
    this.editResume = editResume;
    this.editingLayout = editingLayout;
    this.icon = icon;
    this.morePanel = morePanel;
    this.moreTabRl = moreTabRl;
    this.removeFlag = removeFlag;
    this.rvBottomTab = rvBottomTab;
    this.rvMoreTab = rvMoreTab;
    this.tabTitle = tabTitle;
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
      android.view.View addFlag = ViewBindings.findChildViewById(rootView, id);
      if (addFlag == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      android.view.View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dimView;
      android.view.View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.editButton;
      android.widget.TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editFinish;
      android.widget.TextView editFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFinish == null) {
        break missingId;
      }

      id = R.id.editResume;
      android.widget.TextView editResume = ViewBindings.findChildViewById(rootView, id);
      if (editResume == null) {
        break missingId;
      }

      id = R.id.editingLayout;
      android.widget.LinearLayout editingLayout = ViewBindings.findChildViewById(rootView, id);
      if (editingLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.morePanel;
      android.widget.LinearLayout morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.moreTabRl;
      android.view.View moreTabRl = ViewBindings.findChildViewById(rootView, id);
      if (moreTabRl == null) {
        break missingId;
      }

      id = R.id.removeFlag;
      android.view.View removeFlag = ViewBindings.findChildViewById(rootView, id);
      if (removeFlag == null) {
        break missingId;
      }

      id = R.id.rvBottomTab;
      androidx.recyclerview.widget.RecyclerView rvBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomTab == null) {
        break missingId;
      }

      id = R.id.rvMoreTab;
      androidx.recyclerview.widget.RecyclerView rvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreTab == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      android.view.View tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvMoreTabBinding((android.widget.LinearLayout) rootView, addFlag, bottomBar, dimView, editButton, editFinish, editResume, editingLayout, icon, morePanel, moreTabRl, removeFlag, rvBottomTab, rvMoreTab, tabTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
