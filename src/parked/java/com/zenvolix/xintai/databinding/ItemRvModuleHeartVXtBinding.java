package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the item_rv_module_heart_v_xt layout; unlike the heart_v binding it has a barrier
 * and an x-label frame and no icon.
 */
public final class ItemRvModuleHeartVXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ShapeableImageView vHeartCardBgImage;

  @NonNull
  public final LineChart vHeartChart;

  @NonNull
  public final FrameLayout vHeartChartXLabel;

  @NonNull
  public final TextView vHeartRisk;

  @NonNull
  public final TextView vHeartText1;

  @NonNull
  public final TextView vHeartText2;

  @NonNull
  public final TextView vHeartText3;

  @NonNull
  public final TextView vHeartTime;

  /**
   * Private so that instances come only from bind(), which checks every view before calling this.
   */
  private ItemRvModuleHeartVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ShapeableImageView vHeartCardBgImage,
      @NonNull LineChart vHeartChart, @NonNull FrameLayout vHeartChartXLabel,
      @NonNull TextView vHeartRisk, @NonNull TextView vHeartText1, @NonNull TextView vHeartText2,
      @NonNull TextView vHeartText3, @NonNull TextView vHeartTime) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.vHeartCardBgImage = vHeartCardBgImage;
    this.vHeartChart = vHeartChart;
    this.vHeartChartXLabel = vHeartChartXLabel;
    this.vHeartRisk = vHeartRisk;
    this.vHeartText1 = vHeartText1;
    this.vHeartText2 = vHeartText2;
    this.vHeartText3 = vHeartText3;
    this.vHeartTime = vHeartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleHeartVXtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleHeartVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and then added by hand, so the returned root
    // is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_rv_module_heart_v_xt, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleHeartVXtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      // The resource id is barrier_1, while the field is named barrier1.
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.vHeartCardBgImage;
      ShapeableImageView vHeartCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vHeartCardBgImage == null) {
        break missingId;
      }

      id = R.id.vHeartChart;
      LineChart vHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (vHeartChart == null) {
        break missingId;
      }

      id = R.id.vHeartChartXLabel;
      FrameLayout vHeartChartXLabel = ViewBindings.findChildViewById(rootView, id);
      if (vHeartChartXLabel == null) {
        break missingId;
      }

      id = R.id.vHeartRisk;
      TextView vHeartRisk = ViewBindings.findChildViewById(rootView, id);
      if (vHeartRisk == null) {
        break missingId;
      }

      id = R.id.vHeartText1;
      TextView vHeartText1 = ViewBindings.findChildViewById(rootView, id);
      if (vHeartText1 == null) {
        break missingId;
      }

      id = R.id.vHeartText2;
      TextView vHeartText2 = ViewBindings.findChildViewById(rootView, id);
      if (vHeartText2 == null) {
        break missingId;
      }

      id = R.id.vHeartText3;
      TextView vHeartText3 = ViewBindings.findChildViewById(rootView, id);
      if (vHeartText3 == null) {
        break missingId;
      }

      id = R.id.vHeartTime;
      TextView vHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (vHeartTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemRvModuleHeartVXtBinding((ConstraintLayout) rootView, barrier1,
          vHeartCardBgImage, vHeartChart, vHeartChartXLabel, vHeartRisk, vHeartText1, vHeartText2,
          vHeartText3, vHeartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException naming the resource, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
