/*
 * Binds the dialog_fragment_relatives_device layout: a CardView root with two text views and an
 * ImageView. inflate creates the views and calls bind, which resolves the three ids in order. bind
 * constructs the binding only when all three are found, so callers get either non-null fields or
 * an exception naming the first absent id.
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

public final class DialogFragmentRelativesDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deviceFunctions;

  @NonNull
  public final TextView deviceModel;

  /**
   * Declared as ImageView; the lookup in bind is unchecked, so another view class at this id
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageView purchaseLink;

  private DialogFragmentRelativesDeviceBinding(@NonNull CardView rootView,
      @NonNull TextView deviceFunctions, @NonNull TextView deviceModel,
      @NonNull ImageView purchaseLink) {
    this.rootView = rootView;
    this.deviceFunctions = deviceFunctions;
    this.deviceModel = deviceModel;
    this.purchaseLink = purchaseLink;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRelativesDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRelativesDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_relatives_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRelativesDeviceBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.deviceFunctions;
      TextView deviceFunctions = ViewBindings.findChildViewById(rootView, id);
      if (deviceFunctions == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.purchaseLink;
      ImageView purchaseLink = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLink == null) {
        break missingId;
      }

      // The cast requires a CardView root and throws ClassCastException otherwise.
      return new DialogFragmentRelativesDeviceBinding((CardView) rootView, deviceFunctions,
          deviceModel, purchaseLink);
    }
    // getResourceName maps the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
