/*
 * Binds the activity_my_connected_device layout, whose root is a CoordinatorLayout rather than the
 * LinearLayout used by the other bindings here. bind looks up addDevice, deviceList and
 * refreshLayout in that order. It throws NullPointerException with the resource name of the first
 * one that is absent. inflate creates the tree before handing its root to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyConnectedDeviceBinding implements ViewBinding {
  /**
   * The top element must be a CoordinatorLayout, because bind casts the given view to that type
   * and getRoot returns it as such.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private: reached only from bind, once all three views are found.
   */
  private ActivityMyConnectedDeviceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addDevice, @NonNull RecyclerView deviceList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.deviceList = deviceList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which is what bind
    // searches.
    View root = inflater.inflate(R.layout.activity_my_connected_device, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyConnectedDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // If addDevice and refreshLayout are both missing, the error names addDevice, because it is
    // checked first.
    missingId: {
      id = R.id.addDevice;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout, even when all three
      // children were found.
      return new ActivityMyConnectedDeviceBinding((CoordinatorLayout) rootView, addDevice,
          deviceList, refreshLayout);
    }
    // The full resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
