/*
 * Wraps the item_rv_device_fun_child layout: a function name, a description, a right arrow and a
 * SwitchMaterial toggle inside a FrameLayout root. bind takes the root itself as
 * deviceFunChildLayout and then looks up the four children by id. The holder therefore exposes the
 * same FrameLayout through both getRoot and that field.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvDeviceFunChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root without any lookup.
   */
  @NonNull
  public final FrameLayout deviceFunChildLayout;

  @NonNull
  public final TextView functionDesc;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final ImageView functionRightArrow;

  @NonNull
  public final SwitchMaterial functionToggle;

  private ItemRvDeviceFunChildBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout deviceFunChildLayout, @NonNull TextView functionDesc,
      @NonNull TextView functionName, @NonNull ImageView functionRightArrow,
      @NonNull SwitchMaterial functionToggle) {
    this.rootView = rootView;
    this.deviceFunChildLayout = deviceFunChildLayout;
    this.functionDesc = functionDesc;
    this.functionName = functionName;
    this.functionRightArrow = functionRightArrow;
    this.functionToggle = functionToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDeviceFunChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDeviceFunChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent. The
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_rv_device_fun_child, parent, false);
    if (attachToParent) {
      // parent is nullable, so asking to attach with a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDeviceFunChildBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The root needs no id lookup, so this cast runs first. It throws ClassCastException for a
      // non-FrameLayout root before any missing child is reported.
      FrameLayout deviceFunChildLayout = (FrameLayout) rootView;

      id = R.id.functionDesc;
      TextView functionDesc = ViewBindings.findChildViewById(rootView, id);
      if (functionDesc == null) {
        break missingId;
      }

      id = R.id.functionName;
      TextView functionName = ViewBindings.findChildViewById(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.functionRightArrow;
      ImageView functionRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (functionRightArrow == null) {
        break missingId;
      }

      id = R.id.functionToggle;
      // If this last lookup succeeds, control reaches the return below. A break here instead sends
      // it to the throw with id equal to functionToggle.
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      return new ItemRvDeviceFunChildBinding((FrameLayout) rootView, deviceFunChildLayout,
          functionDesc, functionName, functionRightArrow, functionToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
