/*
 * Holds typed references to the views of the activity_normal_scan layout: a FrameLayout root with
 * a back ImageView and a DecoratedBarcodeView. Both inflate overloads lead into bind, which looks
 * up each required child by ID and then either builds the binding through the private constructor
 * or throws, naming the first missing ID.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityNormalScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appBack;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  private ActivityNormalScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView appBack,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a non-null parent
    // supply layout params while attachment stays under this method's control. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_normal_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view's ID for the
    // message below. For example, a layout without barcodeView produces a name ending in
    // :id/barcodeView.
    missingId: {
      id = R.id.appBack;
      ImageView appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      return new ActivityNormalScanBinding((FrameLayout) rootView, appBack, barcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
