/*
 * Wraps the inflated app bar view tree so callers reach its toolbar, collapsing layout, device
 * status, member and relative-list views through typed final fields instead of repeated lookups.
 * Callers enter through either inflate overload or through bind. inflate always inflates the
 * layout unattached, adds it to the parent only on request, and then hands the root to bind. bind
 * resolves each child by id in a fixed order and fails fast with a NullPointerException naming the
 * first id it cannot find. Only when every lookup succeeds does it call the private constructor,
 * so an instance never holds a null view; the root itself doubles as appBar.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMainAppBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object in as appBar too, so both references point
   * at one AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root itself, because findChildViewById only
   * searches the root's children.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final ConstraintLayout familyHealthReport;

  @NonNull
  public final TextView familyHealthReportDesc;

  @NonNull
  public final TextView familyHealthReportTitle;

  @NonNull
  public final AvatarView homeCurrentAvatar;

  @NonNull
  public final ShapeableImageView homeDevice;

  @NonNull
  public final FrameLayout homeDeviceLayout;

  @NonNull
  public final ProgressBar homeDeviceLoading;

  @NonNull
  public final ProgressBar homeDeviceSyncing;

  @NonNull
  public final ImageView homeExpandRelativeList;

  @NonNull
  public final TextView homeMemberName;

  @NonNull
  public final RecyclerView homeRelativeList;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores the
   * references and does no checks of its own.
   */
  private ViewMainAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout,
      @NonNull ConstraintLayout familyHealthReport, @NonNull TextView familyHealthReportDesc,
      @NonNull TextView familyHealthReportTitle, @NonNull AvatarView homeCurrentAvatar,
      @NonNull ShapeableImageView homeDevice, @NonNull FrameLayout homeDeviceLayout,
      @NonNull ProgressBar homeDeviceLoading, @NonNull ProgressBar homeDeviceSyncing,
      @NonNull ImageView homeExpandRelativeList, @NonNull TextView homeMemberName,
      @NonNull RecyclerView homeRelativeList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.familyHealthReport = familyHealthReport;
    this.familyHealthReportDesc = familyHealthReportDesc;
    this.familyHealthReportTitle = familyHealthReportTitle;
    this.homeCurrentAvatar = homeCurrentAvatar;
    this.homeDevice = homeDevice;
    this.homeDeviceLayout = homeDeviceLayout;
    this.homeDeviceLoading = homeDeviceLoading;
    this.homeDeviceSyncing = homeDeviceSyncing;
    this.homeExpandRelativeList = homeExpandRelativeList;
    this.homeMemberName = homeMemberName;
    this.homeRelativeList = homeRelativeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and has no container to build its layout
   * params from.
   */
  @NonNull
  public static ViewMainAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent, which bind needs; the parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.view_main_app_bar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first statement casts rootView, so a root that is not an AppBarLayout throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static ViewMainAppBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    AppBarLayout appBar = (AppBarLayout) rootView;
    // id always holds the last id tried, so after a break it is the missing one; if home_device
    // and toolbar are both absent, the lookups stop at home_device and toolbar is never searched.
    int id;
    missingId: {
      // Each result is assigned to a typed local through an unchecked generic cast, so a view with
      // the right id but the wrong class throws ClassCastException here instead of reaching the
      // null check.
      id = R.id.collapse_toolbar_layout;
      CollapsingToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.family_health_report;
      ConstraintLayout familyHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (familyHealthReport == null) {
        break missingId;
      }

      id = R.id.familyHealthReportDesc;
      TextView familyHealthReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyHealthReportDesc == null) {
        break missingId;
      }

      id = R.id.familyHealthReportTitle;
      TextView familyHealthReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyHealthReportTitle == null) {
        break missingId;
      }

      id = R.id.homeCurrentAvatar;
      AvatarView homeCurrentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.home_device;
      ShapeableImageView homeDevice = ViewBindings.findChildViewById(rootView, id);
      if (homeDevice == null) {
        break missingId;
      }

      id = R.id.home_device_layout;
      FrameLayout homeDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceLayout == null) {
        break missingId;
      }

      id = R.id.home_device_loading;
      ProgressBar homeDeviceLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceLoading == null) {
        break missingId;
      }

      id = R.id.home_device_syncing;
      ProgressBar homeDeviceSyncing = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceSyncing == null) {
        break missingId;
      }

      id = R.id.home_expand_relative_list;
      ImageView homeExpandRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (homeExpandRelativeList == null) {
        break missingId;
      }

      id = R.id.home_member_name;
      TextView homeMemberName = ViewBindings.findChildViewById(rootView, id);
      if (homeMemberName == null) {
        break missingId;
      }

      id = R.id.home_relative_list;
      RecyclerView homeRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (homeRelativeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; rootView is cast again and passed
      // both as the root and as appBar.
      return new ViewMainAppBarBinding((AppBarLayout) rootView, appBar, collapseToolbarLayout,
          familyHealthReport, familyHealthReportDesc, familyHealthReportTitle, homeCurrentAvatar,
          homeDevice, homeDeviceLayout, homeDeviceLoading, homeDeviceSyncing, homeExpandRelativeList,
          homeMemberName, homeRelativeList, toolbar);
    }
    // getResourceName yields the full package:type/entry name, so a missing toolbar produces a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
