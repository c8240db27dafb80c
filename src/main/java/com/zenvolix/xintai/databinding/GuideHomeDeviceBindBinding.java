/*
 * Binds the device-binding guide overlay, a FrameLayout root with one placeholder view inside it.
 * The root also appears as the named field guideDeviceBindTopLayout. inflate passes the new tree
 * to bind, which requires only the placeholder to be present.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class GuideHomeDeviceBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because the layout's top element carries this id and bind
   * reuses the root rather than searching for it.
   */
  @NonNull
  public final FrameLayout guideDeviceBindTopLayout;

  @NonNull
  public final View placeholderGuideDeviceBind;

  private GuideHomeDeviceBindBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout guideDeviceBindTopLayout, @NonNull View placeholderGuideDeviceBind) {
    this.rootView = rootView;
    this.guideDeviceBindTopLayout = guideDeviceBindTopLayout;
    this.placeholderGuideDeviceBind = placeholderGuideDeviceBind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_home_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeDeviceBindBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the missing-id check is reached.
    FrameLayout guideDeviceBindTopLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.placeholderGuideDeviceBind;
      // Kept as a plain View, so any widget type with this id is accepted.
      View placeholderGuideDeviceBind = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGuideDeviceBind == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as guideDeviceBindTopLayout.
      return new GuideHomeDeviceBindBinding((FrameLayout) rootView, guideDeviceBindTopLayout, placeholderGuideDeviceBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
