/*
 * Inflates a layout with a LinearLayout root and binds nine views into typed fields: an app bar,
 * four text views, a RecyclerView, a ProgressBar, an inner LinearLayout and an ImageView. Both
 * inflate overloads end in bind, which looks up each id in a fixed order and calls the private
 * constructor only when every lookup succeeds. The first miss raises a NullPointerException naming
 * that id. The app bar found under app_bar_layout is stored as a ViewAppBarBinding rather than as
 * a raw view.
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

public final class FragmentRingSeriesScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ViewAppBarBinding.bind from the view found under the app_bar_layout id.
   */
  @NonNull
  public final ViewAppBarBinding appBarLayout;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final RecyclerView scanResultDeviceList;

  @NonNull
  public final ProgressBar scanning;

  @NonNull
  public final TextView scanningHint;

  @NonNull
  public final TextView turnOnBluetoothHint;

  /**
   * Found by the view_group id; getRoot, not this field, returns the layout's root.
   */
  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final ImageView watchImg;

  private FragmentRingSeriesScanBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBarLayout, @NonNull TextView getHelpTips,
      @NonNull TextView scanAgain, @NonNull RecyclerView scanResultDeviceList,
      @NonNull ProgressBar scanning, @NonNull TextView scanningHint,
      @NonNull TextView turnOnBluetoothHint, @NonNull LinearLayout viewGroup,
      @NonNull ImageView watchImg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.getHelpTips = getHelpTips;
    this.scanAgain = scanAgain;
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
  public static FragmentRingSeriesScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no attaching and no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingSeriesScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind rather than parent.
    // Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ring_series_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingSeriesScanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first miss breaks out, so later ids go unchecked. For example, if scanning is missing,
    // app_bar_layout through scan_result_device_list have been found, yet the message names
    // scanning even if watch_img is missing too.
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs before get_help_tips is looked up, so anything it throws precedes the later checks.
      ViewAppBarBinding binding_appBarLayout = ViewAppBarBinding.bind(appBarLayout);

      id = R.id.get_help_tips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.scan_again;
      TextView scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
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

      id = R.id.view_group;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.watch_img;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentRingSeriesScanBinding((LinearLayout) rootView, binding_appBarLayout,
          getHelpTips, scanAgain, scanResultDeviceList, scanning, scanningHint, turnOnBluetoothHint,
          viewGroup, watchImg);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package-qualified
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
