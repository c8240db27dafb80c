/*
 * Gives typed access to a device-type list item: a LinearLayout root with an icon and a name
 * label. inflate builds the tree and passes it to bind. bind looks both children up by id and
 * returns a holder, or throws naming the one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvScanDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceTypeName;

  private ItemRvScanDeviceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceTypeName) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceTypeName = deviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvScanDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvScanDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens only on the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_scan_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvScanDeviceTypeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    // deviceIcon is looked up first; if it is missing, deviceTypeName is never searched, and the
    // message names only the icon.
    missingId: {
      id = R.id.deviceIcon;
      // The found view is cast to ImageView on assignment, so the id must sit on an ImageView or a
      // subclass.
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceTypeName;
      TextView deviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeName == null) {
        break missingId;
      }

      return new ItemRvScanDeviceTypeBinding((LinearLayout) rootView, deviceIcon, deviceTypeName);
    }
    // getResourceName yields a name of the form package:id/deviceIcon for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
