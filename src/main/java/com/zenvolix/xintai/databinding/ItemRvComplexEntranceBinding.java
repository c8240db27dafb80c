/*
 * Binds the item_rv_complex_entrance layout to public fields: a LinearLayout root holding title
 * and description text views, a right arrow image and a SwitchMaterial toggle. inflate obtains the
 * root, and bind resolves the four children by id, throwing with the missing resource's name if
 * any is absent. complexEntranceLayout is the root itself rather than a child, so it and getRoot()
 * always refer to one view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvComplexEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both are set from the single view passed to bind.
   */
  @NonNull
  public final LinearLayout complexEntranceLayout;

  @NonNull
  public final TextView functionDesc;

  @NonNull
  public final ImageView functionRightArrow;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final SwitchMaterial functionToggle;

  private ItemRvComplexEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout complexEntranceLayout, @NonNull TextView functionDesc,
      @NonNull ImageView functionRightArrow, @NonNull TextView functionTitle,
      @NonNull SwitchMaterial functionToggle) {
    this.rootView = rootView;
    this.complexEntranceLayout = complexEntranceLayout;
    this.functionDesc = functionDesc;
    this.functionRightArrow = functionRightArrow;
    this.functionTitle = functionTitle;
    this.functionToggle = functionToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvComplexEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvComplexEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root; the item is attached by addView
    // below only when requested.
    View root = inflater.inflate(R.layout.item_rv_complex_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvComplexEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      // This cast sits before the first id assignment, which the compiler allows because it never
      // breaks out of the block. A root that is not a LinearLayout throws ClassCastException here
      // rather than reaching the missing-view message.
      LinearLayout complexEntranceLayout = (LinearLayout) rootView;

      id = R.id.functionDesc;
      TextView functionDesc = ViewBindings.findChildViewById(rootView, id);
      if (functionDesc == null) {
        break missingId;
      }

      id = R.id.functionRightArrow;
      ImageView functionRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (functionRightArrow == null) {
        break missingId;
      }

      id = R.id.functionTitle;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      // The toggle is looked up last. If title, description and arrow exist but the switch does
      // not, the message names functionToggle.
      id = R.id.functionToggle;
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      return new ItemRvComplexEntranceBinding((LinearLayout) rootView, complexEntranceLayout,
          functionDesc, functionRightArrow, functionTitle, functionToggle);
    }
    // id is always assigned at this point, because every break follows an id assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
