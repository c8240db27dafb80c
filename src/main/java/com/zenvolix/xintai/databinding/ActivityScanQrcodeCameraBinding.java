/*
 * Binds the activity_scan_qrcode_camera layout: a FrameLayout root holding an included app bar, a
 * barcode scanner view, four text views and a ConstraintLayout group. inflate creates the layout
 * and passes its root to bind. bind checks the seven children in a fixed order and either returns
 * a holder of all of them or throws for the first one missing. The app bar is stored as its own
 * binding rather than as a raw view, so its inner views are reached through appBar.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScanQrcodeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included app bar, built from the view found under R.id.app_bar.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final TextView bindForFamily;

  @NonNull
  public final TextView bindManually;

  @NonNull
  public final TextView bindManuallyText;

  @NonNull
  public final TextView bindingHint;

  @NonNull
  public final ConstraintLayout extraGroup;

  private ActivityScanQrcodeCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull TextView bindForFamily, @NonNull TextView bindManually,
      @NonNull TextView bindManuallyText, @NonNull TextView bindingHint,
      @NonNull ConstraintLayout extraGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barcodeView = barcodeView;
    this.bindForFamily = bindForFamily;
    this.bindManually = bindManually;
    this.bindManuallyText = bindManuallyText;
    this.bindingHint = bindingHint;
    this.extraGroup = extraGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_qrcode_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the app bar stops
      // binding here, before barcode_view is checked; errors thrown by ViewAppBarBinding.bind are
      // not caught by this block.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.barcode_view;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.bindForFamily;
      TextView bindForFamily = ViewBindings.findChildViewById(rootView, id);
      if (bindForFamily == null) {
        break missingId;
      }

      id = R.id.bindManually;
      TextView bindManually = ViewBindings.findChildViewById(rootView, id);
      if (bindManually == null) {
        break missingId;
      }

      id = R.id.bindManuallyText;
      TextView bindManuallyText = ViewBindings.findChildViewById(rootView, id);
      if (bindManuallyText == null) {
        break missingId;
      }

      id = R.id.binding_hint;
      TextView bindingHint = ViewBindings.findChildViewById(rootView, id);
      if (bindingHint == null) {
        break missingId;
      }

      // This is the last lookup; only after extra_group is found are all seven views known to be
      // non-null.
      id = R.id.extra_group;
      ConstraintLayout extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new ActivityScanQrcodeCameraBinding((FrameLayout) rootView, binding_appBar,
          barcodeView, bindForFamily, bindManually, bindManuallyText, bindingHint, extraGroup);
    }
    // id is left at the failed lookup, for example R.id.bindManuallyText when the texts before it
    // exist, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
