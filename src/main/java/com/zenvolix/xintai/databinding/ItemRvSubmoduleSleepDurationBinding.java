/*
 * Holds the item_rv_submodule_sleep_duration view tree and its seven children as typed final
 * fields, one of them a SleepBar from the app's own view package. Either inflate overload creates
 * the tree and passes it to bind; bind resolves each child by id in a fixed order, throws on the
 * first absent one, and otherwise builds the instance, whose getRoot returns the top
 * ConstraintLayout.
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
import com.zenvolix.xintai.view.SleepBar;

public final class ItemRvSubmoduleSleepDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Typed as the app's SleepBar class, so the layout must declare that class or a subclass under
   * the subModuleSleepChart id.
   */
  @NonNull
  public final SleepBar subModuleSleepChart;

  @NonNull
  public final TextView subModuleTime;

  private ItemRvSubmoduleSleepDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull ImageView subModuleIcon, @NonNull TextView subModuleName,
      @NonNull TextView subModuleRiskContent, @NonNull SleepBar subModuleSleepChart,
      @NonNull TextView subModuleTime) {
    this.rootView = rootView;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleSleepChart = subModuleSleepChart;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubmoduleSleepDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and the
    // view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubmoduleSleepDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_submodule_sleep_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubmoduleSleepDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed check one shared exit; id is reassigned before each
    // lookup, so at the exit it identifies exactly the view that was not found.
    missingId: {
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

      id = R.id.subModuleSleepChart;
      // The lookup is generic and the cast happens at this assignment, so a view with this id that
      // is not a SleepBar throws ClassCastException rather than counting as missing.
      SleepBar subModuleSleepChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleSleepChart == null) {
        break missingId;
      }

      id = R.id.subModuleTime;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      return new ItemRvSubmoduleSleepDurationBinding((ConstraintLayout) rootView, subModuleData1,
          subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent, subModuleSleepChart,
          subModuleTime);
    }
    // getResourceName expands the numeric id to its package:type/entry form, so the message names
    // the missing view by its resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
