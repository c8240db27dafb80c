/*
 * Binds the device list item: a ConstraintLayout root with a deviceImg ImageView and TextViews for
 * deviceName and deviceImei. inflate builds the tree and passes it to bind. bind looks up the
 * three children by id in the order deviceImei, deviceImg, deviceName and throws on the first one
 * that is absent. The constructor is private, so bind is the only way to get an instance, and each
 * field is non-null once one exists.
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

public final class ItemRvBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceImei;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  private ItemRvBindDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceImei,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceImei = deviceImei;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; otherwise the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_rv_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out to the throw below; only a full
    // set of views reaches the return.
    missingId: {
      TextView deviceImei = ViewBindings.findChildViewById(rootView, R.id.deviceImei);
      if (deviceImei == null) {
        id = R.id.deviceImei;
        break missingId;
      }
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, R.id.deviceImg);
      if (deviceImg == null) {
        id = R.id.deviceImg;
        break missingId;
      }
      TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.deviceName);
      if (deviceName == null) {
        id = R.id.deviceName;
        break missingId;
      }
      // Casting throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemRvBindDeviceBinding((ConstraintLayout) rootView, deviceImei, deviceImg,
          deviceName);
    }
    // The numeric id becomes a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
