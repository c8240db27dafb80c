/*
 * Binds the LinearLayout from view_blood_sugar_control_target and resolves its two required
 * children, a TextView and a RecyclerView, by ID. Both inflate overloads create the view and
 * always go through bind. A layout missing either child therefore fails when the binding is
 * created, not later when a field is used.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewBloodSugarControlTargetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bsControlTarget;

  public final RecyclerView controlTargetListXt;

  private ViewBloodSugarControlTargetBinding(LinearLayout rootView, TextView bsControlTarget,
      RecyclerView controlTargetListXt) {
    this.rootView = rootView;
    this.bsControlTarget = bsControlTarget;
    this.controlTargetListXt = controlTargetListXt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBloodSugarControlTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBloodSugarControlTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_blood_sugar_control_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBloodSugarControlTargetBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labeled block
    // leaves id naming the first child not found. With both children missing, bsControlTarget is
    // the one reported because it is checked first.
    missingId: {
      id = R.id.bsControlTarget;
      TextView bsControlTarget = ViewBindings.findChildViewById(rootView, id);
      if (bsControlTarget == null) {
        break missingId;
      }

      id = R.id.control_target_list_xt;
      RecyclerView controlTargetListXt = ViewBindings.findChildViewById(rootView, id);
      if (controlTargetListXt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewBloodSugarControlTargetBinding((LinearLayout) rootView, bsControlTarget,
          controlTargetListXt);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message, such as a name ending in control_target_list_xt when only the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
