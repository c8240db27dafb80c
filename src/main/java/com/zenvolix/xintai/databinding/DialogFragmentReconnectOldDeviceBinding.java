/*
 * Binds the dialog_fragment_reconnect_old_device layout: a CardView root with cancel and confirm
 * text views, text views for a device id and name, and an ImageView. inflate builds the tree and
 * passes it to bind. bind looks up the five children in order and returns a binding only when all
 * are found; otherwise it throws, naming the first absent id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentReconnectOldDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  /**
   * Private so the only way to get an instance is through bind, which passes every reference only
   * after a non-null check.
   */
  private DialogFragmentReconnectOldDeviceBinding(@NonNull CardView rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView deviceId,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.deviceId = deviceId;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReconnectOldDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReconnectOldDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_reconnect_old_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReconnectOldDeviceBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The search covers only this root's descendants, so the same cancel id used by other dialog
      // layouts finds the view in this tree only.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // All five children were found; the cast still needs the root to be a CardView or it throws
      // ClassCastException.
      return new DialogFragmentReconnectOldDeviceBinding((CardView) rootView, cancel, confirm,
          deviceId, deviceImg, deviceName);
    }
    // For example, if deviceImg is missing, id still holds R.id.deviceImg and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
