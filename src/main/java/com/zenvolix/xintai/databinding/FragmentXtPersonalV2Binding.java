/*
 * Binds the fragment_xt_personal_v2 layout to typed references for twenty-eight required child
 * views. The two inflate methods build the view tree from the layout resource, and bind then finds
 * each child id beneath the root. If any child is absent, bind throws on the first one it reaches.
 * Otherwise the private constructor stores every found view in a final public field. Callers
 * either inflate through this class or pass an already inflated root to bind, and both paths end
 * in bind. The fields hold the very views that live in the tree, so text or listeners set through
 * them act on what is shown, and the root must be a NestedScrollView.
 */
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class. Instances come only from bind, so a caller holding one can rely on every
 * field being non-null.
 */
public final class FragmentXtPersonalV2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which hands it back as a NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarLabel;

  @NonNull
  public final ImageView avatarStroke;

  /**
   * Found under the id battery_ignore_layout; the field name is that id in camel case, the same
   * pattern as ignoreBattery and sivVip below.
   */
  @NonNull
  public final LinearLayout batteryIgnoreLayout;

  @NonNull
  public final RecyclerView entranceList;

  @NonNull
  public final ConstraintLayout familyReportLayout;

  @NonNull
  public final TextView ignoreBattery;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final TextView knowMoreAboutVip;

  /**
   * Declared as the app's own AvatarView. The layout entry with this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AvatarView personalAvatar;

  @NonNull
  public final TextView personalInfo;

  @NonNull
  public final ImageView personalInfoRightArrow;

  @NonNull
  public final ConstraintLayout personalLayout;

  @NonNull
  public final TextView personalUserName;

  @NonNull
  public final RecyclerView rvTopFun;

  @NonNull
  public final ImageView service;

  @NonNull
  public final FrameLayout serviceLayout;

  @NonNull
  public final ImageView serviceMsgTip;

  @NonNull
  public final ConstraintLayout servicePkgLayout;

  @NonNull
  public final ShapeableImageView sivVip;

  @NonNull
  public final TextView subtitleReport;

  @NonNull
  public final TextView subtitleService;

  @NonNull
  public final TextView titleReport;

  @NonNull
  public final TextView titleService;

  @NonNull
  public final TextView vipExpiredDate;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView vipLevel;

  /**
   * Private so that only bind can build an instance, after it has found every view. Arguments come
   * in the same order as the fields are declared and are stored unchanged.
   */
  private FragmentXtPersonalV2Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView avatarLabel, @NonNull ImageView avatarStroke,
      @NonNull LinearLayout batteryIgnoreLayout, @NonNull RecyclerView entranceList,
      @NonNull ConstraintLayout familyReportLayout, @NonNull TextView ignoreBattery,
      @NonNull ImageView imgReport, @NonNull ImageView imgService,
      @NonNull TextView knowMoreAboutVip, @NonNull AvatarView personalAvatar,
      @NonNull TextView personalInfo, @NonNull ImageView personalInfoRightArrow,
      @NonNull ConstraintLayout personalLayout, @NonNull TextView personalUserName,
      @NonNull RecyclerView rvTopFun, @NonNull ImageView service,
      @NonNull FrameLayout serviceLayout, @NonNull ImageView serviceMsgTip,
      @NonNull ConstraintLayout servicePkgLayout, @NonNull ShapeableImageView sivVip,
      @NonNull TextView subtitleReport, @NonNull TextView subtitleService,
      @NonNull TextView titleReport, @NonNull TextView titleService,
      @NonNull TextView vipExpiredDate, @NonNull ImageView vipIcon,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView vipLevel) {
    this.rootView = rootView;
    this.avatarLabel = avatarLabel;
    this.avatarStroke = avatarStroke;
    this.batteryIgnoreLayout = batteryIgnoreLayout;
    this.entranceList = entranceList;
    this.familyReportLayout = familyReportLayout;
    this.ignoreBattery = ignoreBattery;
    this.imgReport = imgReport;
    this.imgService = imgService;
    this.knowMoreAboutVip = knowMoreAboutVip;
    this.personalAvatar = personalAvatar;
    this.personalInfo = personalInfo;
    this.personalInfoRightArrow = personalInfoRightArrow;
    this.personalLayout = personalLayout;
    this.personalUserName = personalUserName;
    this.rvTopFun = rvTopFun;
    this.service = service;
    this.serviceLayout = serviceLayout;
    this.serviceMsgTip = serviceMsgTip;
    this.servicePkgLayout = servicePkgLayout;
    this.sivVip = sivVip;
    this.subtitleReport = subtitleReport;
    this.subtitleService = subtitleService;
    this.titleReport = titleReport;
    this.titleService = titleService;
    this.vipExpiredDate = vipExpiredDate;
    this.vipIcon = vipIcon;
    this.vipLayout = vipLayout;
    this.vipLevel = vipLevel;
  }

  /**
   * Returns the same root object that bind received, with the narrower NestedScrollView type in
   * place of View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params for the root from, and
   * nothing is attached, so the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentXtPersonalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtPersonalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given. The parent still supplies
    // layout params, and inflate then returns the layout's own root instead of the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_xt_personal_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the optional attach, so if bind throws, root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one not made by the inflate methods
   * here. Ids are checked in field order and the first absent one ends the search. For example, if
   * both avatarLabel and vipLevel are missing, only avatarLabel is reported.
   */
  @NonNull
  public static FragmentXtPersonalV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.avatarLabel;
      // findChildViewById looks beneath rootView and returns null when nothing matches. Its
      // generic result is assigned straight to a typed local, so a view of the wrong class under
      // this id throws a ClassCastException instead.
      ImageView avatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (avatarLabel == null) {
        break missingId;
      }

      id = R.id.avatarStroke;
      ImageView avatarStroke = ViewBindings.findChildViewById(rootView, id);
      if (avatarStroke == null) {
        break missingId;
      }

      id = R.id.battery_ignore_layout;
      LinearLayout batteryIgnoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryIgnoreLayout == null) {
        break missingId;
      }

      id = R.id.entranceList;
      RecyclerView entranceList = ViewBindings.findChildViewById(rootView, id);
      if (entranceList == null) {
        break missingId;
      }

      id = R.id.familyReportLayout;
      ConstraintLayout familyReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyReportLayout == null) {
        break missingId;
      }

      id = R.id.ignore_battery;
      TextView ignoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (ignoreBattery == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgService;
      ImageView imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      id = R.id.knowMoreAboutVip;
      TextView knowMoreAboutVip = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreAboutVip == null) {
        break missingId;
      }

      id = R.id.personalAvatar;
      AvatarView personalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personalAvatar == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      TextView personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.personalInfoRightArrow;
      ImageView personalInfoRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRightArrow == null) {
        break missingId;
      }

      id = R.id.personalLayout;
      ConstraintLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.personalUserName;
      TextView personalUserName = ViewBindings.findChildViewById(rootView, id);
      if (personalUserName == null) {
        break missingId;
      }

      id = R.id.rvTopFun;
      RecyclerView rvTopFun = ViewBindings.findChildViewById(rootView, id);
      if (rvTopFun == null) {
        break missingId;
      }

      id = R.id.service;
      ImageView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.serviceLayout;
      FrameLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.serviceMsgTip;
      ImageView serviceMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceMsgTip == null) {
        break missingId;
      }

      id = R.id.servicePkgLayout;
      ConstraintLayout servicePkgLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicePkgLayout == null) {
        break missingId;
      }

      id = R.id.siv_vip;
      ShapeableImageView sivVip = ViewBindings.findChildViewById(rootView, id);
      if (sivVip == null) {
        break missingId;
      }

      id = R.id.subtitleReport;
      TextView subtitleReport = ViewBindings.findChildViewById(rootView, id);
      if (subtitleReport == null) {
        break missingId;
      }

      id = R.id.subtitleService;
      TextView subtitleService = ViewBindings.findChildViewById(rootView, id);
      if (subtitleService == null) {
        break missingId;
      }

      id = R.id.titleReport;
      TextView titleReport = ViewBindings.findChildViewById(rootView, id);
      if (titleReport == null) {
        break missingId;
      }

      id = R.id.titleService;
      TextView titleService = ViewBindings.findChildViewById(rootView, id);
      if (titleService == null) {
        break missingId;
      }

      id = R.id.vipExpiredDate;
      TextView vipExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredDate == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      TextView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NestedScrollView; any other root type
      // fails here even when every child was found.
      return new FragmentXtPersonalV2Binding((NestedScrollView) rootView, avatarLabel, avatarStroke,
          batteryIgnoreLayout, entranceList, familyReportLayout, ignoreBattery, imgReport,
          imgService, knowMoreAboutVip, personalAvatar, personalInfo, personalInfoRightArrow,
          personalLayout, personalUserName, rvTopFun, service, serviceLayout, serviceMsgTip,
          servicePkgLayout, sivVip, subtitleReport, subtitleService, titleReport, titleService,
          vipExpiredDate, vipIcon, vipLayout, vipLevel);
    }
    // getResourceName uses the id of the view that failed, for example
    // "com.zenvolix.xintai:id/vipLevel" when only that view is missing, so the message points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind promise a @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
