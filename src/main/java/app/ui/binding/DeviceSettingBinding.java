/*
 * Gives typed access to the views of the device-setting screen, so callers avoid repeated id
 * lookups. A caller gets it either from inflate, which builds the fragment_device_setting layout,
 * optionally attaches it and then calls bind, or from bind on a root it already has. bind checks
 * eleven child ids in a fixed order and stops at the first one it cannot find. The exception names
 * that id's resource, so a binding that is returned has every child field non-null. The fields are
 * final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.BatteryView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Device-setting page: device info (model / battery / mac / extra info) + RecyclerView of fun items
 * + disconnect button. Bound against the `fragment_device_setting` layout.
 */
public final class DeviceSettingBinding implements ViewBinding {
  /**
   * This is the inflated root itself, cast to LinearLayout, and getRoot returns it. The
   * constructor does not check it against the layout.
   */
  public final LinearLayout root;

  public final BatteryView batteryView;
  public final TextView connectStateText;
  public final TextView deviceBattery;
  public final TextView deviceExtraInfo;
  public final ImageView deviceFace;
  public final TextView deviceMac;
  public final TextView deviceModel;
  public final MaterialButton disconnectButton;
  public final TextView lastSync;
  public final LmAppBar appBar;
  public final RecyclerView deviceFunList;

  public DeviceSettingBinding(
      LinearLayout root,
      BatteryView batteryView,
      TextView connectStateText,
      TextView deviceBattery,
      TextView deviceExtraInfo,
      ImageView deviceFace,
      TextView deviceMac,
      TextView deviceModel,
      MaterialButton disconnectButton,
      TextView lastSync,
      LmAppBar appBar,
      RecyclerView deviceFunList) {
    this.root = root;
    this.batteryView = batteryView;
    this.connectStateText = connectStateText;
    this.deviceBattery = deviceBattery;
    this.deviceExtraInfo = deviceExtraInfo;
    this.deviceFace = deviceFace;
    this.deviceMac = deviceMac;
    this.deviceModel = deviceModel;
    this.disconnectButton = disconnectButton;
    this.lastSync = lastSync;
    this.appBar = appBar;
    this.deviceFunList = deviceFunList;
  }

  /**
   * Each lookup runs only if the one before succeeded, so the nesting depth equals the number of
   * required views. Adding a view means adding a field, a constructor parameter and one more level
   * here, in the same argument order as the constructor call.
   */
  public static DeviceSettingBinding bind(View rootView) {
    // id is reassigned before each lookup. When a lookup fails, id still holds the id that just
    // failed. For example, if deviceMac is absent, id equals ViewIds.deviceMac when control falls
    // through to the throw.
    int id = ViewIds.batteryView;
    BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
    if (batteryView != null) {
      id = ViewIds.connectState;
      TextView connectStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectStateText != null) {
        id = ViewIds.deviceBattery;
        TextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
        if (deviceBattery != null) {
          id = ViewIds.deviceExtraInfo;
          TextView deviceExtraInfo = ViewBindings.findChildViewById(rootView, id);
          if (deviceExtraInfo != null) {
            id = ViewIds.deviceFace;
            ImageView deviceFace = ViewBindings.findChildViewById(rootView, id);
            if (deviceFace != null) {
              id = ViewIds.deviceMac;
              TextView deviceMac = ViewBindings.findChildViewById(rootView, id);
              if (deviceMac != null) {
                id = ViewIds.deviceModel;
                TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
                if (deviceModel != null) {
                  id = ViewIds.disconnect;
                  MaterialButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
                  if (disconnectButton != null) {
                    id = ViewIds.lastSync;
                    TextView lastSync = ViewBindings.findChildViewById(rootView, id);
                    if (lastSync != null) {
                      id = ViewIds.lmAppBar;
                      LmAppBar appBar = ViewBindings.findChildViewById(rootView, id);
                      if (appBar != null) {
                        id = ViewIds.rvDeviceFun;
                        RecyclerView deviceFunList = ViewBindings.findChildViewById(rootView, id);
                        if (deviceFunList != null) {
                          // This line is reached only after all eleven lookups succeed. A root
                          // that is not a LinearLayout throws ClassCastException here, after every
                          // child has already been found.
                          return new DeviceSettingBinding((LinearLayout) rootView, batteryView, connectStateText, deviceBattery, deviceExtraInfo, deviceFace, deviceMac, deviceModel, disconnectButton, lastSync, appBar, deviceFunList);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This resolves the failed id to its resource name, so the message says which view is missing
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DeviceSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent then
    // supplies only layout params, and attaching is done explicitly below.
    View root = inflater.inflate(LayoutIds.fragment_device_setting, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so a missing view throws only after the root is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // This returns the same LinearLayout passed to the constructor, which is the view that inflate
    // attached.
    return root;
  }
}
