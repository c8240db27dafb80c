/*
 * Binds the home screen app bar layout, view_xt_home_app_bar, to typed fields for its toolbar,
 * device image and progress bars, member name, relative list and notification views. Callers
 * either inflate, which builds the view tree and then binds it, or call bind on a tree they
 * already have. bind resolves each child by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. The AppBarLayout root is stored
 * both as rootView and as appBar.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewXtHomeAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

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
  public final FrameLayout homeNotification;

  @NonNull
  public final RecyclerView homeRelativeList;

  @NonNull
  public final ImageView notificationCenter;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewXtHomeAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout,
      @NonNull ShapeableImageView homeDevice, @NonNull FrameLayout homeDeviceLayout,
      @NonNull ProgressBar homeDeviceLoading, @NonNull ProgressBar homeDeviceSyncing,
      @NonNull ImageView homeExpandRelativeList, @NonNull TextView homeMemberName,
      @NonNull FrameLayout homeNotification, @NonNull RecyclerView homeRelativeList,
      @NonNull ImageView notificationCenter, @NonNull TextView notificationCount,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.homeDevice = homeDevice;
    this.homeDeviceLayout = homeDeviceLayout;
    this.homeDeviceLoading = homeDeviceLoading;
    this.homeDeviceSyncing = homeDeviceSyncing;
    this.homeExpandRelativeList = homeExpandRelativeList;
    this.homeMemberName = homeMemberName;
    this.homeNotification = homeNotification;
    this.homeRelativeList = homeRelativeList;
    this.notificationCenter = notificationCenter;
    this.notificationCount = notificationCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXtHomeAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout attributes against, so
    // the caller must set layout params when it adds the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXtHomeAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of the parent's
    // type; the view is then appended with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_xt_home_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXtHomeAppBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The root is the app bar itself, so appBar needs no lookup and can never be the missing
      // view; a root of another type throws ClassCastException here.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Each id is stored before its lookup, so after a break id still names the view that failed;
      // when several are absent, this order decides which one is reported, with
      // collapseToolbarLayout checked first.
      id = R.id.collapseToolbarLayout;
      // findChildViewById searches the root's descendants and returns the view typed to the
      // declared local, so a view with this id but another class fails with ClassCastException
      // rather than giving null.
      CollapsingToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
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

      id = R.id.home_notification;
      FrameLayout homeNotification = ViewBindings.findChildViewById(rootView, id);
      if (homeNotification == null) {
        break missingId;
      }

      id = R.id.home_relative_list;
      RecyclerView homeRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (homeRelativeList == null) {
        break missingId;
      }

      id = R.id.notification_center;
      ImageView notificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenter == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView is passed twice, once as the root
      // and once as appBar.
      return new ViewXtHomeAppBarBinding((AppBarLayout) rootView, appBar, collapseToolbarLayout,
          homeDevice, homeDeviceLayout, homeDeviceLoading, homeDeviceSyncing, homeExpandRelativeList,
          homeMemberName, homeNotification, homeRelativeList, notificationCenter, notificationCount,
          toolbar);
    }
    // getResourceName returns the full name in package:type/entry form, so the message says which
    // view is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
