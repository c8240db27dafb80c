/*
 * Gives typed access to the fifteen child views of a device settings layout, from an included app
 * bar and status texts to a RecyclerView, a delete button and a switch. inflate produces the view
 * tree and hands its root to bind, which resolves each child by id in declaration order and builds
 * the binding only after all fifteen are found. The app bar is wrapped in a ViewAppBarBinding as
 * soon as it is found. Any absent id aborts binding with a NullPointerException naming it, so a
 * constructed instance never has a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentHwSeriesDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final TextView battery;

  @NonNull
  public final LinearLayout connectingLayout;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final SwitchMaterial disAlert;

  @NonNull
  public final LinearLayout disAlertLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView progressStatus;

  @NonNull
  public final TextView reScan;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView watchImg;

  private FragmentHwSeriesDeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull TextView battery,
      @NonNull LinearLayout connectingLayout, @NonNull MaterialButton delete,
      @NonNull TextView deviceInfo, @NonNull SwitchMaterial disAlert,
      @NonNull LinearLayout disAlertLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView progressStatus, @NonNull TextView reScan, @NonNull RecyclerView rvFun,
      @NonNull TextView status, @NonNull FrameLayout statusLayout, @NonNull TextView title2,
      @NonNull ImageView watchImg) {
    // The constructor is private, so bind is the only way to get an instance, and every field here
    // comes from a checked lookup.
    this.rootView = rootView;
    this.appBar = appBar;
    this.battery = battery;
    this.connectingLayout = connectingLayout;
    this.delete = delete;
    this.deviceInfo = deviceInfo;
    this.disAlert = disAlert;
    this.disAlertLayout = disAlertLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressStatus = progressStatus;
    this.reScan = reScan;
    this.rvFun = rvFun;
    this.status = status;
    this.statusLayout = statusLayout;
    this.title2 = title2;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwSeriesDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwSeriesDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are split: the inflater is told not to attach, then addView attaches
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hw_series_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwSeriesDeviceSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Checks run in the same order as the constructor parameters. The first null result breaks out
    // with id still set to that view's id, and no later lookups happen.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens before battery is looked up, so the nested binding is built even when a
      // later view turns out to be missing and the whole bind fails.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.connectingLayout;
      // The typed lookup casts to LinearLayout on assignment, so a view with this id but another
      // class throws ClassCastException rather than reaching the missing-id path.
      LinearLayout connectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectingLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.disAlert;
      SwitchMaterial disAlert = ViewBindings.findChildViewById(rootView, id);
      if (disAlert == null) {
        break missingId;
      }

      id = R.id.disAlertLayout;
      LinearLayout disAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (disAlertLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The search covers every descendant of the root, not just its direct children, so
      // nestedScrollView may sit at any depth.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      TextView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.reScan;
      TextView reScan = ViewBindings.findChildViewById(rootView, id);
      if (reScan == null) {
        break missingId;
      }

      id = R.id.rvFun;
      RecyclerView rvFun = ViewBindings.findChildViewById(rootView, id);
      if (rvFun == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.watchImg;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // All fifteen views are non-null here; only the cast of rootView to LinearLayout can still
      // fail.
      return new FragmentHwSeriesDeviceSettingsBinding((LinearLayout) rootView, binding_appBar,
          battery, connectingLayout, delete, deviceInfo, disAlert, disAlertLayout, nestedScrollView,
          progressStatus, reScan, rvFun, status, statusLayout, title2, watchImg);
    }
    // For example, with watchImg absent and everything else present, fourteen lookups succeed, id
    // equals R.id.watchImg, and the message ends in id/watchImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
