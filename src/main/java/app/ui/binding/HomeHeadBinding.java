/*
 * Binds the view_home_head layout: a LinearLayout root with an image view, a text view, a
 * DeviceStateView and a RecyclerView, each resolved by id. Only the three-argument inflate exists,
 * so callers always supply the parent and attachment arguments. bind throws a NullPointerException
 * naming the first missing id.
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

import com.zenvolix.xintai.view.DeviceStateView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HomeHeadBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView arrow;

  public final TextView currentUserName;

  public final DeviceStateView deviceStateView;

  /**
   * Not a separate child: bind sets it to the root itself, so it equals rootView.
   */
  public final LinearLayout container;

  public final RecyclerView rvUser;

  public HomeHeadBinding(LinearLayout rootView, ImageView arrow, TextView currentUserName,
      DeviceStateView deviceStateView, LinearLayout container, RecyclerView rvUser) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.currentUserName = currentUserName;
    this.deviceStateView = deviceStateView;
    this.container = container;
    this.rvUser = rvUser;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, parent may be null; when it is true, addView is called on
   * parent, so parent must be non-null.
   */
  public static HomeHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeHeadBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.currentUserName;
      TextView currentUserName = ViewBindings.findChildViewById(rootView, id);
      if (currentUserName == null) {
        break missingId;
      }

      id = ViewIds.deviceStateView;
      DeviceStateView deviceStateView = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the lookup helper searches the root's descendants; a
      // root that is not a LinearLayout throws ClassCastException here, but only after arrow,
      // currentUserName and deviceStateView were found.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      // rootView is given for both the root view and container, so the two fields are the same
      // object.
      return new HomeHeadBinding((LinearLayout) rootView, arrow, currentUserName, deviceStateView,
          container, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
