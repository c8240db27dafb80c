/*
 * Binds the device settings layout, whose CoordinatorLayout root holds ten required children: a
 * toolbar, a collapse button, a device image, several status texts, a disconnect text and a
 * RecyclerView of functions. Both inflate overloads create the view tree and hand its root to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when all ten
 * are found, so every public field is non-null afterwards. If any child is missing, it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentDeviceSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView collapseAppBarLeftButton;

  @NonNull
  public final TextView connectState;

  @NonNull
  public final TextView deviceBattery;

  @NonNull
  public final TextView deviceExtraInfo;

  @NonNull
  public final ShapeableImageView deviceFace;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView disconnect;

  @NonNull
  public final RecyclerView functionRecyclerView;

  @NonNull
  public final TextView lastSync;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentDeviceSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView collapseAppBarLeftButton, @NonNull TextView connectState,
      @NonNull TextView deviceBattery, @NonNull TextView deviceExtraInfo,
      @NonNull ShapeableImageView deviceFace, @NonNull TextView deviceModel,
      @NonNull TextView disconnect, @NonNull RecyclerView functionRecyclerView,
      @NonNull TextView lastSync, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapseAppBarLeftButton = collapseAppBarLeftButton;
    this.connectState = connectState;
    this.deviceBattery = deviceBattery;
    this.deviceExtraInfo = deviceExtraInfo;
    this.deviceFace = deviceFace;
    this.deviceModel = deviceModel;
    this.disconnect = disconnect;
    this.functionRecyclerView = functionRecyclerView;
    this.lastSync = lastSync;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and detached; the root receives no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; the parent, when given, only
    // supplies layout params until the addView below. A true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only one missing child is reported per call. For
      // example, if the first five are found but device_model is absent, id ends as
      // R.id.device_model and disconnect, function_recycler_view, last_sync and toolbar are
      // skipped.
      id = R.id.collapse_app_bar_left_button;
      ImageView collapseAppBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarLeftButton == null) {
        break missingId;
      }

      id = R.id.connect_state;
      TextView connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.device_battery;
      TextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.device_extra_info;
      TextView deviceExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceExtraInfo == null) {
        break missingId;
      }

      id = R.id.device_face;
      ShapeableImageView deviceFace = ViewBindings.findChildViewById(rootView, id);
      if (deviceFace == null) {
        break missingId;
      }

      id = R.id.device_model;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.disconnect;
      // In this layout the disconnect view is a TextView, so code written against a MaterialButton
      // field of the same name in another binding will not work here unchanged.
      TextView disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.function_recycler_view;
      RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionRecyclerView == null) {
        break missingId;
      }

      id = R.id.last_sync;
      TextView lastSync = ViewBindings.findChildViewById(rootView, id);
      if (lastSync == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the last lookup, so reaching the constructor below means all ten children were
      // resolved.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type makes this cast throw
      // ClassCastException even though every child was found.
      return new FragmentDeviceSettingsBinding((CoordinatorLayout) rootView,
          collapseAppBarLeftButton, connectState, deviceBattery, deviceExtraInfo, deviceFace,
          deviceModel, disconnect, functionRecyclerView, lastSync, toolbar);
    }
    // Turns the failing ID into its full resource name for the message; an ID unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
