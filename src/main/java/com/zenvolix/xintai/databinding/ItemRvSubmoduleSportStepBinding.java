/*
 * Binds the item_rv_submodule_sport_step layout, exposing nine child views as final fields: the
 * same text and icon views as the other submodule item bindings here, plus a ProgressBar, a target
 * TextView and a ConstraintLayout Group. The inflate overloads produce the view tree and delegate
 * to bind, which checks every id before the private constructor runs, so a built instance holds
 * only non-null views. getRoot returns the top ConstraintLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvSubmoduleSportStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dailyTargetProgress;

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

  @NonNull
  public final TextView target;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references in the layout, so this field toggles those together.
   */
  @NonNull
  public final Group targetHintGroup;

  private ItemRvSubmoduleSportStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dailyTargetProgress, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull ImageView subModuleIcon,
      @NonNull TextView subModuleName, @NonNull TextView subModuleRiskContent,
      @NonNull TextView subModuleTime, @NonNull TextView target, @NonNull Group targetHintGroup) {
    this.rootView = rootView;
    this.dailyTargetProgress = dailyTargetProgress;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleTime = subModuleTime;
    this.target = target;
    this.targetHintGroup = targetHintGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubmoduleSportStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, producing a free-standing tree whose root
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubmoduleSportStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root; when
    // attachToParent is set the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_rv_submodule_sport_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubmoduleSportStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order, each overwriting id first; the first null breaks out with
    // id still naming that view, so a layout lacking both target and targetHintGroup reports
    // target only.
    missingId: {
      id = R.id.dailyTargetProgress;
      ProgressBar dailyTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyTargetProgress == null) {
        break missingId;
      }

      id = R.id.subModuleData1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.subModuleData2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.subModuleIcon;
      ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.subModuleName;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.subModuleRiskContent;
      TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.subModuleTime;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.targetHintGroup;
      // The Group is found like any other child, so its id must exist in the layout even though it
      // draws nothing.
      Group targetHintGroup = ViewBindings.findChildViewById(rootView, id);
      if (targetHintGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast of rootView requires a
      // ConstraintLayout root.
      return new ItemRvSubmoduleSportStepBinding((ConstraintLayout) rootView, dailyTargetProgress,
          subModuleData1, subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent,
          subModuleTime, target, targetHintGroup);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
