/*
 * Gives typed access to the close button and the device list RecyclerView of the device bind list
 * dialog layout. The inflate overloads inflate the layout and pass its top view to bind. bind
 * finds close and then deviceBindRecyclerView, and it constructs the instance only when both
 * exist. The binding only holds the RecyclerView, so the caller must set up any adapter or layout
 * manager.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentDeviceBindListBinding implements ViewBinding {
  /**
   * bind casts the top view to LinearLayout, so the layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView deviceBindRecyclerView;

  private DialogFragmentDeviceBindListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton close, @NonNull RecyclerView deviceBindRecyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.deviceBindRecyclerView = deviceBindRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDeviceBindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeviceBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view for bind, not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_device_bind_list, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeviceBindListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If close is missing, the RecyclerView lookup never runs and the exception names close.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.deviceBindRecyclerView;
      RecyclerView deviceBindRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceBindRecyclerView == null) {
        break missingId;
      }

      // Built only after both lookups have passed, so neither field is null.
      return new DialogFragmentDeviceBindListBinding((LinearLayout) rootView, close,
          deviceBindRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
