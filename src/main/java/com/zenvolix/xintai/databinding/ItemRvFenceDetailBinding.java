/*
 * Holds the LinearLayout root of item_rv_fence_detail and its two TextViews, fencePoint and
 * fenceRange. bind finds both by id and builds the holder, and the inflate overloads only create
 * the tree before calling bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvFenceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fencePoint;

  @NonNull
  public final TextView fenceRange;

  private ItemRvFenceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView fencePoint,
      @NonNull TextView fenceRange) {
    this.rootView = rootView;
    this.fencePoint = fencePoint;
    this.fenceRange = fenceRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no parent and gets no layout params from
    // its resource's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_fence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFenceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the lines after this block with id set to that lookup, so
    // fenceRange is never searched when fencePoint is missing.
    missingId: {
      id = R.id.fencePoint;
      TextView fencePoint = ViewBindings.findChildViewById(rootView, id);
      if (fencePoint == null) {
        break missingId;
      }

      id = R.id.fenceRange;
      TextView fenceRange = ViewBindings.findChildViewById(rootView, id);
      if (fenceRange == null) {
        break missingId;
      }

      // Reached only when both views are non-null, which is what lets the fields be declared
      // @NonNull.
      return new ItemRvFenceDetailBinding((LinearLayout) rootView, fencePoint, fenceRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
