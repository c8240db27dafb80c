/*
 * Wraps the sport record summary row layout in a holder of typed view references, including a
 * VO2MaxIndicator view. inflate loads item_rv_sport_record_summary_xt and passes the root to bind.
 * bind looks up five children by id and also exposes the root as subModuleLayout. Once built, the
 * holder is immutable, and callers fill the row through its public fields. If any looked-up child
 * is absent, bind throws a NullPointerException naming that id and returns no partial binding.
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
import com.zenvolix.xintai.view.VO2MaxIndicator;

public final class ItemRvSportRecordSummaryXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final ImageView subModuleIcon;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * this field never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout subModuleLayout;

  @NonNull
  public final TextView subModuleName;

  @NonNull
  public final TextView subModuleTime;

  @NonNull
  public final VO2MaxIndicator vo2MaxIndicator;

  private ItemRvSportRecordSummaryXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subModuleData1, @NonNull ImageView subModuleIcon,
      @NonNull ConstraintLayout subModuleLayout, @NonNull TextView subModuleName,
      @NonNull TextView subModuleTime, @NonNull VO2MaxIndicator vo2MaxIndicator) {
    this.rootView = rootView;
    this.subModuleData1 = subModuleData1;
    this.subModuleIcon = subModuleIcon;
    this.subModuleLayout = subModuleLayout;
    this.subModuleName = subModuleName;
    this.subModuleTime = subModuleTime;
    this.vo2MaxIndicator = vo2MaxIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSportRecordSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSportRecordSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment waits for addView. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_rv_sport_record_summary_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSportRecordSummaryXtBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sub_module_data_1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      ConstraintLayout subModuleLayout = (ConstraintLayout) rootView;

      id = R.id.sub_module_name;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      id = R.id.vo2_max_indicator;
      VO2MaxIndicator vo2MaxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxIndicator == null) {
        break missingId;
      }

      return new ItemRvSportRecordSummaryXtBinding((ConstraintLayout) rootView, subModuleData1,
          subModuleIcon, subModuleLayout, subModuleName, subModuleTime, vo2MaxIndicator);
    }
    // For example, if only vo2_max_indicator is absent, every earlier lookup passes. id is left at
    // R.id.vo2_max_indicator, and the message ends in :id/vo2_max_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
