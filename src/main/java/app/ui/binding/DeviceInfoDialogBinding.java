/*
 * Builds a typed holder for a device-info dialog layout whose root is a CardView containing two
 * text views and an image view. The inflate overloads create the view tree from the layout and
 * pass it to bind. bind looks up each child by id and stops at the first one missing, so it either
 * returns a holder with every field set or throws naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DeviceInfoDialogBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView deviceFunctions;

  public final TextView deviceModel;

  public final ImageView purchaseLink;

  /**
   * Stores the views unchanged and checks nothing, so only views obtained through bind are
   * guaranteed non-null.
   */
  public DeviceInfoDialogBinding(CardView rootView, TextView deviceFunctions, TextView deviceModel,
      ImageView purchaseLink) {
    this.rootView = rootView;
    this.deviceFunctions = deviceFunctions;
    this.deviceModel = deviceModel;
    this.purchaseLink = purchaseLink;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DeviceInfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters, with attachment always off,
   * and the root is added by hand below; attachToParent true with a null parent fails at addView.
   */
  public static DeviceInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceInfoDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.deviceFunctions;
      TextView deviceFunctions = ViewBindings.findChildViewById(rootView, id);
      if (deviceFunctions == null) {
        break missingId;
      }

      id = ViewIds.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = ViewIds.purchaseLink;
      ImageView purchaseLink = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLink == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here, after all three lookups succeeded.
      return new DeviceInfoDialogBinding((CardView) rootView, deviceFunctions, deviceModel,
          purchaseLink);
    }
    // Each check assigns id before its lookup, so id names the first missing view: if
    // deviceFunctions was found but deviceModel was not, the message names deviceModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
