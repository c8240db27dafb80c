/*
 * Holds the views of the item_rv_bio_bp_device layout: a LinearLayout root with a device-name
 * TextView and a connectBioDevice MaterialButton. inflate builds the tree, and bind looks up both
 * children by id. If one is missing, bind throws a NullPointerException that names the first one
 * not found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class ItemRvBioBpDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioDeviceName;

  @NonNull
  public final MaterialButton connectBioDevice;

  private ItemRvBioBpDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bioDeviceName, @NonNull MaterialButton connectBioDevice) {
    this.rootView = rootView;
    this.bioDeviceName = bioDeviceName;
    this.connectBioDevice = connectBioDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBioBpDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBioBpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_rv_bio_bp_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBioBpDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id here is bio_device_name, not the field's camel-case name, so that is the id to
      // search for in the layout.
      TextView bioDeviceName = ViewBindings.findChildViewById(rootView, R.id.bio_device_name);
      if (bioDeviceName == null) {
        id = R.id.bio_device_name;
        break missingId;
      }
      // This is reached only if bio_device_name was found, so a missing button is reported only
      // when the name view exists.
      MaterialButton connectBioDevice = ViewBindings.findChildViewById(rootView, R.id.connectBioDevice);
      if (connectBioDevice == null) {
        id = R.id.connectBioDevice;
        break missingId;
      }
      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemRvBioBpDeviceBinding((LinearLayout) rootView, bioDeviceName, connectBioDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
