/*
 * Gives typed access to a control-target row: a LinearLayout root with targetName and targetValue
 * TextViews. inflate builds the tree, and bind finds both children by id. bind throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemRvBsControlTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView targetName;

  @NonNull
  public final TextView targetValue;

  /**
   * Both parameters are TextViews, so swapping name and value compiles but binds them the wrong
   * way round.
   */
  private ItemRvBsControlTargetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView targetName, @NonNull TextView targetValue) {
    this.rootView = rootView;
    this.targetName = targetName;
    this.targetValue = targetValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBsControlTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBsControlTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_rv_bs_control_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBsControlTargetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks to the throw; targetName is checked first, so if
    // both views are absent the message names targetName.
    missingId: {
      TextView targetName = ViewBindings.findChildViewById(rootView, R.id.targetName);
      if (targetName == null) {
        id = R.id.targetName;
        break missingId;
      }
      TextView targetValue = ViewBindings.findChildViewById(rootView, R.id.targetValue);
      if (targetValue == null) {
        id = R.id.targetValue;
        break missingId;
      }
      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemRvBsControlTargetBinding((LinearLayout) rootView, targetName, targetValue);
    }
    // The message shows a name like package:id/targetValue rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
