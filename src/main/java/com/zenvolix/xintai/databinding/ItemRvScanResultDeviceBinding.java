/*
 * Gives typed access to a scanned-device row: a ConstraintLayout root with a connect label, device
 * icon, address, name, signal text, a divider and a battery flag image. inflate creates the tree
 * and passes it to bind. bind resolves all seven children in order and passes them to the private
 * constructor; the returned holder keeps those references unchanged.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvScanResultDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionConnect;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceMacAddress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceSignal;

  /**
   * Declared as plain View, so any view class can carry the divider id without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView batteryFlag;

  private ItemRvScanResultDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionConnect, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceMacAddress, @NonNull TextView deviceName,
      @NonNull TextView deviceSignal, @NonNull View divider, @NonNull ImageView batteryFlag) {
    // Fields are assigned in a different order from the parameters; each is set from the parameter
    // of the same name, so the order has no effect.
    this.rootView = rootView;
    this.batteryFlag = batteryFlag;
    this.actionConnect = actionConnect;
    this.deviceIcon = deviceIcon;
    this.deviceMacAddress = deviceMacAddress;
    this.deviceName = deviceName;
    this.deviceSignal = deviceSignal;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvScanResultDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvScanResultDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attachment is handled below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_rv_scan_result_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvScanResultDeviceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    // Lookups follow the constructor's parameter order, ending with batteryFlag. The first miss
    // leaves the block with id set to that view's id. For example, a missing deviceSignal stops
    // the search before divider and batteryFlag.
    missingId: {
      // This id is action_connect in snake_case while the field is actionConnect.
      id = R.id.action_connect;
      TextView actionConnect = ViewBindings.findChildViewById(rootView, id);
      if (actionConnect == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceMacAddress;
      TextView deviceMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceMacAddress == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceSignal;
      TextView deviceSignal = ViewBindings.findChildViewById(rootView, id);
      if (deviceSignal == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.batteryFlag;
      ImageView batteryFlag = ViewBindings.findChildViewById(rootView, id);
      if (batteryFlag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ItemRvScanResultDeviceBinding((ConstraintLayout) rootView, actionConnect,
          deviceIcon, deviceMacAddress, deviceName, deviceSignal, divider, batteryFlag);
    }
    // The message shows a readable name such as package:id/deviceSignal instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
