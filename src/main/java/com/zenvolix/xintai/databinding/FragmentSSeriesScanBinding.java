/*
 * Wraps the fragment_s_series_scan layout and holds typed references to its ten named child views.
 * One of them is an app bar that is bound as its own nested binding. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up every required view once, so after construction
 * each public field is non-null and points into the view tree that getRoot returns.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSSeriesScanBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included app bar rather than a raw view, so the app bar's own children
   * are reached through this object.
   */
  @NonNull
  public final ViewAppBarBinding appBarLayout;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView scanDevice;

  @NonNull
  public final TextView scanQRCode;

  @NonNull
  public final RecyclerView scanResultDeviceList;

  @NonNull
  public final ProgressBar scanning;

  @NonNull
  public final TextView scanningHint;

  @NonNull
  public final TextView turnOnBluetoothHint;

  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final ImageView watchImg;

  private FragmentSSeriesScanBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBarLayout, @NonNull TextView getHelpTips,
      @NonNull TextView scanDevice, @NonNull TextView scanQRCode,
      @NonNull RecyclerView scanResultDeviceList, @NonNull ProgressBar scanning,
      @NonNull TextView scanningHint, @NonNull TextView turnOnBluetoothHint,
      @NonNull LinearLayout viewGroup, @NonNull ImageView watchImg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.getHelpTips = getHelpTips;
    this.scanDevice = scanDevice;
    this.scanQRCode = scanQRCode;
    this.scanResultDeviceList = scanResultDeviceList;
    this.scanning = scanning;
    this.scanningHint = scanningHint;
    this.turnOnBluetoothHint = turnOnBluetoothHint;
    this.viewGroup = viewGroup;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, because inflating with attachToRoot true would
    // return the parent instead of this layout's root. The parent here only supplies layout
    // params, and the addView step below does the attaching.
    View root = inflater.inflate(R.layout.fragment_s_series_scan, parent, false);
    if (attachToParent) {
      // Attaches the inflated root as the parent's last child before the views are looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesScanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Any failed lookup leaves this block early, and the id variable then still names the view
    // that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches inside the root's children rather than matching the root
      // itself, and returns null when nothing has this id.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the include's root view is found;
      // ViewAppBarBinding.bind then checks that view's own children.
      ViewAppBarBinding binding_appBarLayout = ViewAppBarBinding.bind(appBarLayout);

      id = R.id.get_help_tips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.scan_device;
      TextView scanDevice = ViewBindings.findChildViewById(rootView, id);
      if (scanDevice == null) {
        break missingId;
      }

      id = R.id.scan_q_r_code;
      TextView scanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCode == null) {
        break missingId;
      }

      id = R.id.scan_result_device_list;
      RecyclerView scanResultDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (scanResultDeviceList == null) {
        break missingId;
      }

      id = R.id.scanning;
      ProgressBar scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.scanning_hint;
      TextView scanningHint = ViewBindings.findChildViewById(rootView, id);
      if (scanningHint == null) {
        break missingId;
      }

      id = R.id.turn_on_bluetooth_hint;
      TextView turnOnBluetoothHint = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBluetoothHint == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.watch_img;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentSSeriesScanBinding((LinearLayout) rootView, binding_appBarLayout,
          getHelpTips, scanDevice, scanQRCode, scanResultDeviceList, scanning, scanningHint,
          turnOnBluetoothHint, viewGroup, watchImg);
    }
    // For example, if scan_device is absent, id still holds R.id.scan_device, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
