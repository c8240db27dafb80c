package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the item_rv_module_heart_h layout, holding each view with an id that bind() found;
 * every field is non-null once an instance exists.
 */
public final class ItemRvModuleHeartHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hHeartCardBgImage;

  @NonNull
  public final LineChart hHeartChart;

  @NonNull
  public final ImageView hHeartIcon;

  @NonNull
  public final TextView hHeartRisk;

  @NonNull
  public final TextView hHeartText1;

  @NonNull
  public final TextView hHeartText2;

  @NonNull
  public final TextView hHeartText3;

  @NonNull
  public final TextView hHeartTime;

  /**
   * Private so that instances come only from bind(), which checks every view before calling this.
   */
  private ItemRvModuleHeartHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hHeartCardBgImage, @NonNull LineChart hHeartChart,
      @NonNull ImageView hHeartIcon, @NonNull TextView hHeartRisk, @NonNull TextView hHeartText1,
      @NonNull TextView hHeartText2, @NonNull TextView hHeartText3, @NonNull TextView hHeartTime) {
    this.rootView = rootView;
    this.hHeartCardBgImage = hHeartCardBgImage;
    this.hHeartChart = hHeartChart;
    this.hHeartIcon = hHeartIcon;
    this.hHeartRisk = hHeartRisk;
    this.hHeartText1 = hHeartText1;
    this.hHeartText2 = hHeartText2;
    this.hHeartText3 = hHeartText3;
    this.hHeartTime = hHeartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleHeartHBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleHeartHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and then added by hand, so the returned root
    // is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_rv_module_heart_h, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleHeartHBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.hHeartCardBgImage;
      ShapeableImageView hHeartCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hHeartCardBgImage == null) {
        break missingId;
      }

      id = R.id.hHeartChart;
      LineChart hHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (hHeartChart == null) {
        break missingId;
      }

      id = R.id.hHeartIcon;
      ImageView hHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (hHeartIcon == null) {
        break missingId;
      }

      id = R.id.hHeartRisk;
      TextView hHeartRisk = ViewBindings.findChildViewById(rootView, id);
      if (hHeartRisk == null) {
        break missingId;
      }

      id = R.id.hHeartText1;
      TextView hHeartText1 = ViewBindings.findChildViewById(rootView, id);
      if (hHeartText1 == null) {
        break missingId;
      }

      id = R.id.hHeartText2;
      TextView hHeartText2 = ViewBindings.findChildViewById(rootView, id);
      if (hHeartText2 == null) {
        break missingId;
      }

      id = R.id.hHeartText3;
      TextView hHeartText3 = ViewBindings.findChildViewById(rootView, id);
      if (hHeartText3 == null) {
        break missingId;
      }

      id = R.id.hHeartTime;
      TextView hHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (hHeartTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemRvModuleHeartHBinding((ConstraintLayout) rootView, hHeartCardBgImage,
          hHeartChart, hHeartIcon, hHeartRisk, hHeartText1, hHeartText2, hHeartText3, hHeartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException naming the resource, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
