/*
 * Binds the view_data_app_bar layout, an AppBarLayout root, to typed references for a
 * CollapsingToolbarLayout, an AvatarView, a ShapeableImageView inside a FrameLayout, two
 * ProgressBars, an ImageView, a TextView, a RecyclerView and a MaterialToolbar. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves ten descendants one at a
 * time in a fixed order and stops at the first missing ID with a NullPointerException naming it.
 * The root is exposed twice, as rootView through getRoot and as the public appBar field, and both
 * hold the same object.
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
import com.zenvolix.xintai.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewDataAppBarBinding implements ViewBinding {
  /**
   * Same instance as appBar, because bind passes the cast root for both.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not looked up like the other fields: it is the root view itself, cast once at the start of
   * bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final AvatarView dataCurrentAvatar;

  @NonNull
  public final ShapeableImageView dataDevice;

  @NonNull
  public final FrameLayout dataDeviceLayout;

  @NonNull
  public final ProgressBar dataDeviceLoading;

  @NonNull
  public final ProgressBar dataDeviceSyncing;

  @NonNull
  public final ImageView dataExpandRelativeList;

  @NonNull
  public final TextView dataMemberName;

  @NonNull
  public final RecyclerView dataRelativeList;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewDataAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout,
      @NonNull AvatarView dataCurrentAvatar, @NonNull ShapeableImageView dataDevice,
      @NonNull FrameLayout dataDeviceLayout, @NonNull ProgressBar dataDeviceLoading,
      @NonNull ProgressBar dataDeviceSyncing, @NonNull ImageView dataExpandRelativeList,
      @NonNull TextView dataMemberName, @NonNull RecyclerView dataRelativeList,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.dataCurrentAvatar = dataCurrentAvatar;
    this.dataDevice = dataDevice;
    this.dataDeviceLayout = dataDeviceLayout;
    this.dataDeviceLoading = dataDeviceLoading;
    this.dataDeviceSyncing = dataDeviceSyncing;
    this.dataExpandRelativeList = dataExpandRelativeList;
    this.dataMemberName = dataMemberName;
    this.dataRelativeList = dataRelativeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater uses parent only for layout params. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_data_app_bar, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children, never the root itself,
      // so the root's own view is obtained by casting. A root that is not an AppBarLayout throws
      // ClassCastException before any lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Lookups run in this order and each one overwrites id first, so the error path reports the
      // earliest missing view. For example, with both dataDevice and toolbar absent, the break
      // happens at dataDevice and toolbar is never searched.
      id = R.id.collapseToolbarLayout;
      CollapsingToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.dataCurrentAvatar;
      AvatarView dataCurrentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dataCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.dataDevice;
      ShapeableImageView dataDevice = ViewBindings.findChildViewById(rootView, id);
      if (dataDevice == null) {
        break missingId;
      }

      id = R.id.dataDeviceLayout;
      FrameLayout dataDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataDeviceLayout == null) {
        break missingId;
      }

      id = R.id.dataDeviceLoading;
      ProgressBar dataDeviceLoading = ViewBindings.findChildViewById(rootView, id);
      if (dataDeviceLoading == null) {
        break missingId;
      }

      id = R.id.dataDeviceSyncing;
      ProgressBar dataDeviceSyncing = ViewBindings.findChildViewById(rootView, id);
      if (dataDeviceSyncing == null) {
        break missingId;
      }

      id = R.id.dataExpandRelativeList;
      ImageView dataExpandRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (dataExpandRelativeList == null) {
        break missingId;
      }

      id = R.id.dataMemberName;
      TextView dataMemberName = ViewBindings.findChildViewById(rootView, id);
      if (dataMemberName == null) {
        break missingId;
      }

      id = R.id.dataRelativeList;
      RecyclerView dataRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (dataRelativeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here and passed alongside appBar, so rootView and appBar in the
      // result are the same instance.
      return new ViewDataAppBarBinding((AppBarLayout) rootView, appBar, collapseToolbarLayout,
          dataCurrentAvatar, dataDevice, dataDeviceLayout, dataDeviceLoading, dataDeviceSyncing,
          dataExpandRelativeList, dataMemberName, dataRelativeList, toolbar);
    }
    // getResourceName maps the int id to its package:type/name string for the message. id is
    // always assigned before any break, so it is defined here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
