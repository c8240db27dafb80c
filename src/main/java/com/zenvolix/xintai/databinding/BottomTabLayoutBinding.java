package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for bottom_tab_layout.xml, holding each view with an ID.
 */
public final class BottomTabLayoutBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;

  public final androidx.cardview.widget.CardView bottomBar;

  public final android.view.View dimView;

  public final android.widget.TextView editButton;

  public final android.widget.TextView editFinish;

  public final android.widget.TextView editResume;

  public final android.widget.LinearLayout editingLayout;

  public final android.widget.LinearLayout morePanel;

  public final androidx.recyclerview.widget.RecyclerView rvBottomTab;

  public final androidx.recyclerview.widget.RecyclerView rvMoreTab;

  private BottomTabLayoutBinding(android.widget.FrameLayout rootView, androidx.cardview.widget.CardView bottomBar, android.view.View dimView, android.widget.TextView editButton, android.widget.TextView editFinish, android.widget.TextView editResume, android.widget.LinearLayout editingLayout, android.widget.LinearLayout morePanel, androidx.recyclerview.widget.RecyclerView rvBottomTab, androidx.recyclerview.widget.RecyclerView rvMoreTab) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.dimView = dimView;
    this.editButton = editButton;
    this.editFinish = editFinish;
    this.editResume = editResume;
    this.editingLayout = editingLayout;
    this.morePanel = morePanel;
    this.rvBottomTab = rvBottomTab;
    this.rvMoreTab = rvMoreTab;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static BottomTabLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomTabLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      androidx.cardview.widget.CardView bottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.morePanel;
      android.widget.LinearLayout morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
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

      return new BottomTabLayoutBinding((android.widget.FrameLayout) rootView, bottomBar, dimView, editButton, editFinish, editResume, editingLayout, morePanel, rvBottomTab, rvMoreTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
