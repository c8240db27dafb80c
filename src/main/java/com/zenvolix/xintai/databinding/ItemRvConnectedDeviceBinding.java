/*
 * Binds the item_rv_connected_device layout to public fields. Its root is a SwipeMenuLayout
 * holding a ConstraintLayout content area, a delete image, the device's image, name, id, battery
 * and status, an in-use label, a right arrow and two LinearLayout row containers. The inflate
 * methods produce the root and hand it to bind, which runs eleven lookups in declaration order and
 * throws a NullPointerException naming the first child it cannot find. swipeMenuLayout is the root
 * cast to SwipeMenuLayout, not a found child, so swipeMenuLayout and getRoot() are one object.
 * Every field is set once in the private constructor and never reassigned.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.SwipeMenuLayout;

public final class ItemRvConnectedDeviceBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView delDevice;

  @NonNull
  public final TextView deviceBattery;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView isUsing;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout secondLineLayout;

  /**
   * Same view as rootView; both come from the single object passed to bind.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  /**
   * Arguments follow declaration order. Swapping two of the same type, such as deviceName and
   * deviceId, would still compile but bind each field to the wrong view.
   */
  private ItemRvConnectedDeviceBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView delDevice,
      @NonNull TextView deviceBattery, @NonNull TextView deviceId, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull LinearLayout deviceNameLayout,
      @NonNull TextView deviceStatus, @NonNull TextView isUsing, @NonNull ImageView rightArrow,
      @NonNull LinearLayout secondLineLayout, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.delDevice = delDevice;
    this.deviceBattery = deviceBattery;
    this.deviceId = deviceId;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceStatus = deviceStatus;
    this.isUsing = isUsing;
    this.rightArrow = rightArrow;
    this.secondLineLayout = secondLineLayout;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; because attachToRoot is false, the returned view is
    // the SwipeMenuLayout root.
    View root = inflater.inflate(R.layout.item_rv_connected_device, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through the inflater, keeps bind working on the item
      // root in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvConnectedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // Each lookup first stores its resource id in id, so any later break can report exactly
      // which child was absent.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delDevice;
      ImageView delDevice = ViewBindings.findChildViewById(rootView, id);
      if (delDevice == null) {
        break missingId;
      }

      id = R.id.deviceBattery;
      TextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNameLayout;
      // The two row containers are bound alongside their text children, so callers can show or
      // hide a whole row without looking it up again.
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.deviceStatus;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.isUsing;
      TextView isUsing = ViewBindings.findChildViewById(rootView, id);
      if (isUsing == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.secondLineLayout;
      LinearLayout secondLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLineLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot take the break path; a root
      // of another type throws ClassCastException here.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      // Casting rootView again yields the same object as swipeMenuLayout, so two constructor
      // arguments receive the one root view.
      return new ItemRvConnectedDeviceBinding((SwipeMenuLayout) rootView, contentLayout, delDevice,
          deviceBattery, deviceId, deviceImg, deviceName, deviceNameLayout, deviceStatus, isUsing,
          rightArrow, secondLineLayout, swipeMenuLayout);
    }
    // id is the last value assigned before the break. If every lookup up to deviceName succeeded
    // but deviceNameLayout was absent, the message names R.id.deviceNameLayout and the rest are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
