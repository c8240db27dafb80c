/*
 * Wraps the item_rv_jiai_f_series_work_pattern row, a ConstraintLayout holding a check-flag image
 * and two text views for a work mode name and description. Rows are created through inflate, which
 * defers to bind, or by calling bind on an existing root. bind resolves the children in the order
 * checkFlag, workModeDesc, workModeName. A binding is built only when all three are present;
 * otherwise a NullPointerException names the missing id.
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

public final class ItemRvJiaiFSeriesWorkPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkFlag;

  @NonNull
  public final TextView workModeDesc;

  @NonNull
  public final TextView workModeName;

  private ItemRvJiaiFSeriesWorkPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkFlag, @NonNull TextView workModeDesc,
      @NonNull TextView workModeName) {
    this.rootView = rootView;
    this.checkFlag = checkFlag;
    this.workModeDesc = workModeDesc;
    this.workModeName = workModeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers can use layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemRvJiaiFSeriesWorkPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvJiaiFSeriesWorkPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the row root and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_rv_jiai_f_series_work_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvJiaiFSeriesWorkPatternBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.checkFlag;
      ImageView checkFlag = ViewBindings.findChildViewById(rootView, id);
      if (checkFlag == null) {
        break missingId;
      }

      id = R.id.workModeDesc;
      TextView workModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (workModeDesc == null) {
        break missingId;
      }

      id = R.id.workModeName;
      TextView workModeName = ViewBindings.findChildViewById(rootView, id);
      if (workModeName == null) {
        break missingId;
      }

      return new ItemRvJiaiFSeriesWorkPatternBinding((ConstraintLayout) rootView, checkFlag,
          workModeDesc, workModeName);
    }
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
