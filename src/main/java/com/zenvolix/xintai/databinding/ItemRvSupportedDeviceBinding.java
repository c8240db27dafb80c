/*
 * Wraps the item_rv_supported_device layout, whose root is a FrameLayout, and exposes its image
 * and two text views as final fields. inflate builds the tree and calls bind, which requires all
 * three children before constructing the instance.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvSupportedDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceTypeDesc;

  @NonNull
  public final TextView deviceTypeName;

  private ItemRvSupportedDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceTypeDesc,
      @NonNull TextView deviceTypeName) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.deviceTypeDesc = deviceTypeDesc;
    this.deviceTypeName = deviceTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the FrameLayout itself; attachment, if
    // asked for, is done by addView with a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_supported_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSupportedDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout ids are snake_case, so device_img, device_type_desc and device_type_name map to
      // the fields deviceImg, deviceTypeDesc and deviceTypeName; renaming an id in the layout
      // means changing the R.id reference here too.
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_type_desc;
      TextView deviceTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeDesc == null) {
        break missingId;
      }

      id = R.id.device_type_name;
      TextView deviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeName == null) {
        break missingId;
      }

      // Built only once all three lookups are non-null; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ItemRvSupportedDeviceBinding((FrameLayout) rootView, deviceImg, deviceTypeDesc,
          deviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
