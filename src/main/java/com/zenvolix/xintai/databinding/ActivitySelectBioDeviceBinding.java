/*
 * Gives typed access to the two card views of the activity_select_bio_device layout under its
 * CoordinatorLayout root. inflate creates the layout, and bind finds bio4GDevice and then
 * bioBleDevice. It returns a holder of both, or throws a NullPointerException naming the first id
 * that is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivitySelectBioDeviceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bio4GDevice;

  @NonNull
  public final CardView bioBleDevice;

  /**
   * The fields are final and set only here, so a binding always reflects the views found at bind
   * time.
   */
  private ActivitySelectBioDeviceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bio4GDevice, @NonNull CardView bioBleDevice) {
    this.rootView = rootView;
    this.bio4GDevice = bio4GDevice;
    this.bioBleDevice = bioBleDevice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBioDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBioDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view; the explicit addView below
    // gives the same result when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_bio_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBioDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bio4GDevice;
      CardView bio4GDevice = ViewBindings.findChildViewById(rootView, id);
      if (bio4GDevice == null) {
        break missingId;
      }

      // This is checked only after bio4GDevice is found, so a layout lacking both cards reports
      // bio4GDevice.
      id = R.id.bioBleDevice;
      CardView bioBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (bioBleDevice == null) {
        break missingId;
      }

      return new ActivitySelectBioDeviceBinding((CoordinatorLayout) rootView, bio4GDevice,
          bioBleDevice);
    }
    // Failing at bind time means a missing card never reaches callers as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
