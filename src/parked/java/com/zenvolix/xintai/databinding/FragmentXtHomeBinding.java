package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skydoves.elasticviews.ElasticButton;

/**
 * Holds the views of fragment_xt_home; homeLayout and the root are the same CoordinatorLayout
 * object.
 */
public final class FragmentXtHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final TextView discoveryEncyclopedia;

  @NonNull
  public final ShapeableImageView doctorAvatar1;

  @NonNull
  public final ShapeableImageView doctorAvatar2;

  @NonNull
  public final ShapeableImageView doctorAvatar3;

  @NonNull
  public final FrameLayout doctorTeamLayout;

  @NonNull
  public final TextView doctorTitle;

  @NonNull
  public final TextView encyclopediaLabel;

  @NonNull
  public final TextView freeMemberTip;

  @NonNull
  public final LinearLayout freeMemberTipLayout;

  @NonNull
  public final TextView getFreeMember;

  @NonNull
  public final TextView homeEditModule;

  @NonNull
  public final ShapeableImageView homeHealthStatusBg;

  @NonNull
  public final TextView homeHealthStatusDate;

  @NonNull
  public final ImageView homeHealthStatusImage;

  @NonNull
  public final ConstraintLayout homeHealthStatusLayout;

  @NonNull
  public final TextView homeHealthStatusLevel;

  @NonNull
  public final ElasticButton homeHealthStatusPortrait;

  @NonNull
  public final TextView homeHealthStatusTitle;

  @NonNull
  public final CoordinatorLayout homeLayout;

  @NonNull
  public final RecyclerView homeModuleList;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvHomeTt;

  @NonNull
  public final ImageView shopEntranceBanner;

  @NonNull
  public final ShapeableImageView sportBackground;

  @NonNull
  public final ConstraintLayout sportLayout;

  @NonNull
  public final TextView sportStatus;

  @NonNull
  public final ShapeableImageView startSportButton;

  private FragmentXtHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView articleRecyclerView, @NonNull TextView discoveryEncyclopedia,
      @NonNull ShapeableImageView doctorAvatar1, @NonNull ShapeableImageView doctorAvatar2,
      @NonNull ShapeableImageView doctorAvatar3, @NonNull FrameLayout doctorTeamLayout,
      @NonNull TextView doctorTitle, @NonNull TextView encyclopediaLabel,
      @NonNull TextView freeMemberTip, @NonNull LinearLayout freeMemberTipLayout,
      @NonNull TextView getFreeMember, @NonNull TextView homeEditModule,
      @NonNull ShapeableImageView homeHealthStatusBg, @NonNull TextView homeHealthStatusDate,
      @NonNull ImageView homeHealthStatusImage, @NonNull ConstraintLayout homeHealthStatusLayout,
      @NonNull TextView homeHealthStatusLevel, @NonNull ElasticButton homeHealthStatusPortrait,
      @NonNull TextView homeHealthStatusTitle, @NonNull CoordinatorLayout homeLayout,
      @NonNull RecyclerView homeModuleList, @NonNull SmartRefreshLayout homeRefreshLayout,
      @NonNull TextView moreArticle, @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvHomeTt,
      @NonNull ImageView shopEntranceBanner, @NonNull ShapeableImageView sportBackground,
      @NonNull ConstraintLayout sportLayout, @NonNull TextView sportStatus,
      @NonNull ShapeableImageView startSportButton) {
    this.rootView = rootView;
    this.articleRecyclerView = articleRecyclerView;
    this.discoveryEncyclopedia = discoveryEncyclopedia;
    this.doctorAvatar1 = doctorAvatar1;
    this.doctorAvatar2 = doctorAvatar2;
    this.doctorAvatar3 = doctorAvatar3;
    this.doctorTeamLayout = doctorTeamLayout;
    this.doctorTitle = doctorTitle;
    this.encyclopediaLabel = encyclopediaLabel;
    this.freeMemberTip = freeMemberTip;
    this.freeMemberTipLayout = freeMemberTipLayout;
    this.getFreeMember = getFreeMember;
    this.homeEditModule = homeEditModule;
    this.homeHealthStatusBg = homeHealthStatusBg;
    this.homeHealthStatusDate = homeHealthStatusDate;
    this.homeHealthStatusImage = homeHealthStatusImage;
    this.homeHealthStatusLayout = homeHealthStatusLayout;
    this.homeHealthStatusLevel = homeHealthStatusLevel;
    this.homeHealthStatusPortrait = homeHealthStatusPortrait;
    this.homeHealthStatusTitle = homeHealthStatusTitle;
    this.homeLayout = homeLayout;
    this.homeModuleList = homeModuleList;
    this.homeRefreshLayout = homeRefreshLayout;
    this.moreArticle = moreArticle;
    this.rvBanner = rvBanner;
    this.rvHomeTt = rvHomeTt;
    this.shopEntranceBanner = shopEntranceBanner;
    this.sportBackground = sportBackground;
    this.sportLayout = sportLayout;
    this.sportStatus = sportStatus;
    this.startSportButton = startSportButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so layout params still come from parent; it is added only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_xt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXtHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.discoveryEncyclopedia;
      TextView discoveryEncyclopedia = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEncyclopedia == null) {
        break missingId;
      }

      id = R.id.doctorAvatar1;
      ShapeableImageView doctorAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar1 == null) {
        break missingId;
      }

      id = R.id.doctorAvatar2;
      ShapeableImageView doctorAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar2 == null) {
        break missingId;
      }

      id = R.id.doctorAvatar3;
      ShapeableImageView doctorAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar3 == null) {
        break missingId;
      }

      id = R.id.doctorTeamLayout;
      FrameLayout doctorTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamLayout == null) {
        break missingId;
      }

      id = R.id.doctorTitle;
      TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      id = R.id.encyclopediaLabel;
      TextView encyclopediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (encyclopediaLabel == null) {
        break missingId;
      }

      id = R.id.freeMemberTip;
      TextView freeMemberTip = ViewBindings.findChildViewById(rootView, id);
      if (freeMemberTip == null) {
        break missingId;
      }

      id = R.id.freeMemberTipLayout;
      LinearLayout freeMemberTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMemberTipLayout == null) {
        break missingId;
      }

      id = R.id.getFreeMember;
      TextView getFreeMember = ViewBindings.findChildViewById(rootView, id);
      if (getFreeMember == null) {
        break missingId;
      }

      id = R.id.homeEditModule;
      TextView homeEditModule = ViewBindings.findChildViewById(rootView, id);
      if (homeEditModule == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusBg;
      ShapeableImageView homeHealthStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusBg == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusDate;
      TextView homeHealthStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusDate == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusImage;
      ImageView homeHealthStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusImage == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusLayout;
      ConstraintLayout homeHealthStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusLayout == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusLevel;
      TextView homeHealthStatusLevel = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusLevel == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusPortrait;
      ElasticButton homeHealthStatusPortrait = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusPortrait == null) {
        break missingId;
      }

      id = R.id.homeHealthStatusTitle;
      TextView homeHealthStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeHealthStatusTitle == null) {
        break missingId;
      }

      // homeLayout is the root itself, not a child, so it needs no lookup or null check and the id
      // is left unchanged; if the root is not a CoordinatorLayout this throws ClassCastException
      // before the remaining lookups.
      CoordinatorLayout homeLayout = (CoordinatorLayout) rootView;

      id = R.id.homeModuleList;
      RecyclerView homeModuleList = ViewBindings.findChildViewById(rootView, id);
      if (homeModuleList == null) {
        break missingId;
      }

      id = R.id.homeRefreshLayout;
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      id = R.id.rvBanner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rvHomeTt;
      RecyclerView rvHomeTt = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTt == null) {
        break missingId;
      }

      id = R.id.shopEntranceBanner;
      ImageView shopEntranceBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopEntranceBanner == null) {
        break missingId;
      }

      id = R.id.sportBackground;
      ShapeableImageView sportBackground = ViewBindings.findChildViewById(rootView, id);
      if (sportBackground == null) {
        break missingId;
      }

      id = R.id.sportLayout;
      ConstraintLayout sportLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportLayout == null) {
        break missingId;
      }

      id = R.id.sportStatus;
      TextView sportStatus = ViewBindings.findChildViewById(rootView, id);
      if (sportStatus == null) {
        break missingId;
      }

      id = R.id.startSportButton;
      ShapeableImageView startSportButton = ViewBindings.findChildViewById(rootView, id);
      if (startSportButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both it and homeLayout refer to the same
      // view.
      return new FragmentXtHomeBinding((CoordinatorLayout) rootView, articleRecyclerView,
          discoveryEncyclopedia, doctorAvatar1, doctorAvatar2, doctorAvatar3, doctorTeamLayout,
          doctorTitle, encyclopediaLabel, freeMemberTip, freeMemberTipLayout, getFreeMember,
          homeEditModule, homeHealthStatusBg, homeHealthStatusDate, homeHealthStatusImage,
          homeHealthStatusLayout, homeHealthStatusLevel, homeHealthStatusPortrait,
          homeHealthStatusTitle, homeLayout, homeModuleList, homeRefreshLayout, moreArticle,
          rvBanner, rvHomeTt, shopEntranceBanner, sportBackground, sportLayout, sportStatus,
          startSportButton);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
