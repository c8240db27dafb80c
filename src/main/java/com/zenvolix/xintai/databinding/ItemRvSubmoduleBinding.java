/*
 * Wraps the general submodule row layout in a holder of seven typed views: a range tip, two data
 * texts, an icon, a name, risk content and time. inflate loads item_rv_submodule, can attach it,
 * and passes the root to bind, which finds every view by id. This class has no subModuleLayout
 * field, so the root is reachable only through getRoot. The holder is immutable, and bind throws a
 * NullPointerException naming the first id it cannot find.
 */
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

public final class ItemRvSubmoduleBinding implements ViewBinding {
  /**
   * The row's root. bind casts the given view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rangeTip;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final ImageView subModuleIcon;

  @NonNull
  public final TextView subModuleName;

  @NonNull
  public final TextView subModuleRiskContent;

  @NonNull
  public final TextView subModuleTime;

  private ItemRvSubmoduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rangeTip,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull ImageView subModuleIcon, @NonNull TextView subModuleName,
      @NonNull TextView subModuleRiskContent, @NonNull TextView subModuleTime) {
    this.rootView = rootView;
    this.rangeTip = rangeTip;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent shape the layout params. addView
    // then attaches only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_rv_submodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubmoduleBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.range_tip;
      TextView rangeTip = ViewBindings.findChildViewById(rootView, id);
      if (rangeTip == null) {
        break missingId;
      }

      id = R.id.sub_module_data_1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_data_2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.sub_module_name;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_risk_content;
      TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // All seven views were found, so every public field is non-null as annotated.
      return new ItemRvSubmoduleBinding((ConstraintLayout) rootView, rangeTip, subModuleData1,
          subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent, subModuleTime);
    }
    // If sub_module_risk_content is absent, id holds R.id.sub_module_risk_content and the message
    // ends in :id/sub_module_risk_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
