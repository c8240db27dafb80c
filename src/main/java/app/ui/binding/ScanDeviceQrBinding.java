/*
 * Gives typed access to the views of the layout LayoutIds.activity_scan_device_qr, whose root is a
 * ConstraintLayout holding two frame containers, a close image and two tip texts. Both inflate
 * methods hand the new tree to bind. bind looks up the five children by id and builds the binding
 * only when all exist. Otherwise it throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScanDeviceQrBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * barcodeView and scanStroke are both FrameLayouts. Only their ids keep them apart, so
   * exchanging them in the constructor call would compile without error.
   */
  @NonNull
  public final FrameLayout barcodeView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout scanStroke;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  public ScanDeviceQrBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout barcodeView,
      @NonNull ImageView close, @NonNull FrameLayout scanStroke, @NonNull TextView tip1,
      @NonNull TextView tip2) {
    this.root = root;
    this.barcodeView = barcodeView;
    this.close = close;
    this.scanStroke = scanStroke;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ScanDeviceQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDeviceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The view is added
    // afterwards only when attachToParent is true, and parent must then be non-null.
    View view = inflater.inflate(LayoutIds.activity_scan_device_qr, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ScanDeviceQrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was absent. No
    // later lookup runs.
    missingId: {
      id = ViewIds.barcodeView;
      FrameLayout barcodeView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.scanStroke;
      FrameLayout scanStroke = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanStroke == null) {
        break missingId;
      }

      id = ViewIds.tip1;
      TextView tip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = ViewIds.tip2;
      TextView tip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // Reached only after every lookup returns a view. A root of another type than
      // ConstraintLayout fails this cast with a ClassCastException.
      return new ScanDeviceQrBinding((ConstraintLayout) rootView, barcodeView, close, scanStroke,
          tip1, tip2);
    }
    // Reports the failing id by resource name. For example, if tip1 is missing, three lookups
    // succeed first and the exception names tip1's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
