package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_ai_chat_record.xml, holding each view with an ID.
 */
public final class ItemRvAiChatRecordBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.LinearLayout contentLayout;

  public final android.view.View dimView;

  public final android.widget.ImageView generatingFlag1;

  public final android.widget.ImageView generatingFlag2;

  public final android.widget.LinearLayout loadingLayout;

  public final android.widget.ImageView menu;

  public final android.widget.TextView newChat;

  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  public final androidx.recyclerview.widget.RecyclerView rvChat;

  public final android.view.View tvTime;

  public final android.widget.TextView tvTitle;

  public final android.widget.FrameLayout webViewContainer;

  private ItemRvAiChatRecordBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout contentLayout, android.view.View dimView, android.widget.ImageView generatingFlag1, android.widget.ImageView generatingFlag2, android.widget.LinearLayout loadingLayout, android.widget.ImageView menu, android.widget.TextView newChat, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvChat, android.view.View tvTime, android.widget.TextView tvTitle, android.widget.FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dimView = dimView;
    this.generatingFlag1 = generatingFlag1;
    this.generatingFlag2 = generatingFlag2;
    this.loadingLayout = loadingLayout;
    this.menu = menu;
    this.newChat = newChat;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvAiChatRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvAiChatRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_ai_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvAiChatRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dimView;
      android.view.View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.generatingFlag1;
      android.widget.ImageView generatingFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (generatingFlag1 == null) {
        break missingId;
      }

      id = R.id.generatingFlag2;
      android.widget.ImageView generatingFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (generatingFlag2 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      android.widget.LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      android.widget.ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.newChat;
      android.widget.TextView newChat = ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvChat;
      androidx.recyclerview.widget.RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvTime;
      android.view.View tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      android.widget.FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ItemRvAiChatRecordBinding((android.widget.LinearLayout) rootView, contentLayout, dimView, generatingFlag1, generatingFlag2, loadingLayout, menu, newChat, refreshLayout, rvChat, tvTime, tvTitle, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
