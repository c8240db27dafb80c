/*
 * Exposes the seven child views of one inflated list item (the range tip, two data fields, icon,
 * name, risk content and time) as final fields on a binding whose root is a ConstraintLayout.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind looks the
 * children up one by one in a fixed order and only constructs the binding when every lookup
 * succeeded, so no public field is ever null. bind can also be called directly on a root inflated
 * elsewhere.
 */
package com.zenvolix.xintai.databinding;

import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvXtSubmoduleBfBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView rangeTip;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData1;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleData2;

  @androidx.annotation.NonNull
  public final android.widget.ImageView subModuleIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleName;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleRiskContent;

  @androidx.annotation.NonNull
  public final android.widget.TextView subModuleTime;

  private ItemRvXtSubmoduleBfBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView rangeTip,
      @androidx.annotation.NonNull android.widget.TextView subModuleData1,
      @androidx.annotation.NonNull android.widget.TextView subModuleData2,
      @androidx.annotation.NonNull android.widget.ImageView subModuleIcon,
      @androidx.annotation.NonNull android.widget.TextView subModuleName,
      @androidx.annotation.NonNull android.widget.TextView subModuleRiskContent,
      @androidx.annotation.NonNull android.widget.TextView subModuleTime) {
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
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBfBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBfBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflation never attaches, and the addView below does it
    // instead, while parent still supplies the root's layout params. A null parent with
    // attachToParent true throws at addView.
    android.view.View root = inflater.inflate(R.layout.item_rv_xt_submodule_bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRvXtSubmoduleBfBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the order range_tip, data1, data2, icon, name, risk content, time, and the
      // first null ends the block, so later ids are not searched at all.
      id = R.id.range_tip;
      android.widget.TextView rangeTip = ViewBindings.findChildViewById(rootView, id);
      if (rangeTip == null) {
        break missingId;
      }

      id = R.id.sub_module_data1;
      android.widget.TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_data2;
      android.widget.TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      android.widget.ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.sub_module_name;
      android.widget.TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_risk_content;
      android.widget.TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      android.widget.TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all seven lookups passed.
      return new ItemRvXtSubmoduleBfBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rangeTip,
          subModuleData1, subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent, subModuleTime);
    }
    // id is left at the lookup that failed: if both sub_module_data2 and sub_module_time are
    // absent, the check on data2 breaks first and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
