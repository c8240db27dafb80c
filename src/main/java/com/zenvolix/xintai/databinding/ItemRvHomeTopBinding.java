package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for item_rv_home_top.xml, holding each view with an ID.
 */
public final class ItemRvHomeTopBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView aiTitle;

  public final android.widget.ImageView arrow;

  public final com.google.android.material.imageview.ShapeableImageView avatar;

  public final android.view.View avatarContainer;

  public final android.widget.TextView currentUserTitle;

  public final com.zenvolix.xintai.view.DeviceStateView deviceState;

  public final com.zenvolix.xintai.view.HomeDoctorView doctorView;

  public final android.widget.TextView editCard;

  public final com.zenvolix.xintai.view.HomeArticleView homeArticleView;

  public final com.zenvolix.xintai.view.HomeHeadView homeHeadView;

  public final android.view.View image;

  public final android.widget.ImageView imgAIPet;

  public final androidx.core.widget.NestedScrollView nestedScrollView;

  public final com.zenvolix.xintai.view.HomePortraitView portraitView;

  public final android.view.View recordView;

  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  public final androidx.recyclerview.widget.RecyclerView rvBanner;

  public final androidx.recyclerview.widget.RecyclerView rvHealthCard;

  public final androidx.recyclerview.widget.RecyclerView rvHomeTop;

  public final androidx.recyclerview.widget.RecyclerView rvUser;

  public final android.view.View text;

  public final android.widget.TextView userName;

  public final android.widget.TextView userNameTitle;

  public final androidx.constraintlayout.widget.ConstraintLayout xtAIChatEntrance;

  private ItemRvHomeTopBinding(android.widget.LinearLayout rootView, android.widget.TextView aiTitle, android.widget.ImageView arrow, com.google.android.material.imageview.ShapeableImageView avatar, android.view.View avatarContainer, android.widget.TextView currentUserTitle, com.zenvolix.xintai.view.DeviceStateView deviceState, com.zenvolix.xintai.view.HomeDoctorView doctorView, android.widget.TextView editCard, com.zenvolix.xintai.view.HomeArticleView homeArticleView, com.zenvolix.xintai.view.HomeHeadView homeHeadView, android.view.View image, android.widget.ImageView imgAIPet, androidx.core.widget.NestedScrollView nestedScrollView, com.zenvolix.xintai.view.HomePortraitView portraitView, android.view.View recordView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvBanner, androidx.recyclerview.widget.RecyclerView rvHealthCard, androidx.recyclerview.widget.RecyclerView rvHomeTop, androidx.recyclerview.widget.RecyclerView rvUser, android.view.View text, android.widget.TextView userName, android.widget.TextView userNameTitle, androidx.constraintlayout.widget.ConstraintLayout xtAIChatEntrance) {
    this.rootView = rootView;
    this.aiTitle = aiTitle;
    this.arrow = arrow;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.currentUserTitle = currentUserTitle;
    this.deviceState = deviceState;
    this.doctorView = doctorView;
    this.editCard = editCard;
    this.homeArticleView = homeArticleView;
    this.homeHeadView = homeHeadView;
    this.image = image;
    this.imgAIPet = imgAIPet;
    this.nestedScrollView = nestedScrollView;
    this.portraitView = portraitView;
    this.recordView = recordView;
    this.refreshLayout = refreshLayout;
    this.rvBanner = rvBanner;
    this.rvHealthCard = rvHealthCard;
    this.rvHomeTop = rvHomeTop;
    this.rvUser = rvUser;
    this.text = text;
    this.userName = userName;
    this.userNameTitle = userNameTitle;
    this.xtAIChatEntrance = xtAIChatEntrance;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRvHomeTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvHomeTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvHomeTopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aiTitle;
      android.widget.TextView aiTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      android.widget.ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      com.google.android.material.imageview.ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      android.view.View avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.currentUserTitle;
      android.widget.TextView currentUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentUserTitle == null) {
        break missingId;
      }

      id = R.id.deviceState;
      com.zenvolix.xintai.view.DeviceStateView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.doctorView;
      com.zenvolix.xintai.view.HomeDoctorView doctorView = ViewBindings.findChildViewById(rootView, id);
      if (doctorView == null) {
        break missingId;
      }

      id = R.id.editCard;
      android.widget.TextView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.homeArticleView;
      com.zenvolix.xintai.view.HomeArticleView homeArticleView = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleView == null) {
        break missingId;
      }

      id = R.id.homeHeadView;
      com.zenvolix.xintai.view.HomeHeadView homeHeadView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadView == null) {
        break missingId;
      }

      id = R.id.image;
      android.view.View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgAIPet;
      android.widget.ImageView imgAIPet = ViewBindings.findChildViewById(rootView, id);
      if (imgAIPet == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.portraitView;
      com.zenvolix.xintai.view.HomePortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.recordView;
      android.view.View recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvBanner;
      androidx.recyclerview.widget.RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rvHealthCard;
      androidx.recyclerview.widget.RecyclerView rvHealthCard = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthCard == null) {
        break missingId;
      }

      id = R.id.rvHomeTop;
      androidx.recyclerview.widget.RecyclerView rvHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTop == null) {
        break missingId;
      }

      id = R.id.rvUser;
      androidx.recyclerview.widget.RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.text;
      android.view.View text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.userName;
      android.widget.TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameTitle;
      android.widget.TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNameTitle == null) {
        break missingId;
      }

      id = R.id.xtAIChatEntrance;
      androidx.constraintlayout.widget.ConstraintLayout xtAIChatEntrance = ViewBindings.findChildViewById(rootView, id);
      if (xtAIChatEntrance == null) {
        break missingId;
      }

      return new ItemRvHomeTopBinding((android.widget.LinearLayout) rootView, aiTitle, arrow, avatar, avatarContainer, currentUserTitle, deviceState, doctorView, editCard, homeArticleView, homeHeadView, image, imgAIPet, nestedScrollView, portraitView, recordView, refreshLayout, rvBanner, rvHealthCard, rvHomeTop, rvUser, text, userName, userNameTitle, xtAIChatEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
