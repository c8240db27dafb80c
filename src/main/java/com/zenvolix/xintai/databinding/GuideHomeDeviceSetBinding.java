/*
 * Binds the device-settings guide overlay, a LinearLayout root with one placeholder child. The
 * root itself is exposed as guideDeviceSetTopLayout. Inflation and binding follow the same path:
 * inflate builds the tree, and bind checks for the placeholder before building the object.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class GuideHomeDeviceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child, so changes made through
   * either reference act on one view.
   */
  @NonNull
  public final LinearLayout guideDeviceSetTopLayout;

  @NonNull
  public final View placeholderGuideDeviceSet;

  private GuideHomeDeviceSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideDeviceSetTopLayout, @NonNull View placeholderGuideDeviceSet) {
    this.rootView = rootView;
    this.guideDeviceSetTopLayout = guideDeviceSetTopLayout;
    this.placeholderGuideDeviceSet = placeholderGuideDeviceSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_home_device_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeDeviceSetBinding bind(@NonNull View rootView) {
    // Taken from the root without a lookup, so it never appears in the missing-view error. A root
    // of another type fails here with ClassCastException.
    LinearLayout guideDeviceSetTopLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.placeholderGuideDeviceSet;
      // The only required child. If it is absent, id stays R.id.placeholderGuideDeviceSet and the
      // throw below names it.
      View placeholderGuideDeviceSet = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGuideDeviceSet == null) {
        break missingId;
      }

      return new GuideHomeDeviceSetBinding((LinearLayout) rootView, guideDeviceSetTopLayout, placeholderGuideDeviceSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
