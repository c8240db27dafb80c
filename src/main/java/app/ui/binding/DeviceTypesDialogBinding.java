/*
 * Wraps a dialog layout whose root is a LinearLayout holding an image view and a RecyclerView,
 * either by creating the tree through inflate or by taking an existing tree through bind. bind
 * checks close before rvDeviceType and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DeviceTypesDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView close;

  public final RecyclerView rvDeviceType;

  public DeviceTypesDialogBinding(LinearLayout rootView, ImageView close, RecyclerView rvDeviceType) {
    this.rootView = rootView;
    this.close = close;
    this.rvDeviceType = rvDeviceType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  public static DeviceTypesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceTypesDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView below only
    // when requested, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_fragment_device_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceTypesDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.rvDeviceType;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      return new DeviceTypesDialogBinding((LinearLayout) rootView, close, rvDeviceType);
    }
    // getResourceName turns the stored integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
