/*
 * Holds typed references into a ConstraintLayout made of two image buttons, four text views, a
 * TabLayout and a FrameLayout. The inflate overloads create the layout unattached, attach it to a
 * parent only when asked, then call bind; bind can also be called on an existing view. bind
 * resolves the seven children one after another and stops at the first absent one with a
 * NullPointerException naming that id. Only when all seven are found does it build the instance
 * around the root, so every public field is non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewModuleChartHeadTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView showAllData;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutParentLayout;

  @NonNull
  public final TextView tabModuleName;

  /**
   * Private; every view it stores has already passed bind's null checks.
   */
  private ViewModuleChartHeadTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextDate, @NonNull ImageButton previousDate,
      @NonNull TextView selectedDate, @NonNull TextView showAllData, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutParentLayout, @NonNull TextView tabModuleName) {
    this.rootView = rootView;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.showAllData = showAllData;
    this.tabLayout = tabLayout;
    this.tabLayoutParentLayout = tabLayoutParentLayout;
    this.tabModuleName = tabModuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModuleChartHeadTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModuleChartHeadTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.view_module_chart_head_tab_layout, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModuleChartHeadTabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Lookups run in this order, so with both nextDate and tabLayout missing, the error names
      // nextDate.
      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.showAllData;
      TextView showAllData = ViewBindings.findChildViewById(rootView, id);
      if (showAllData == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The assignment casts through a generic return, so a view with this id that is not a
      // TabLayout throws ClassCastException here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutParentLayout;
      FrameLayout tabLayoutParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutParentLayout == null) {
        break missingId;
      }

      id = R.id.tabModuleName;
      TextView tabModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tabModuleName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all seven
      // lookups succeed.
      return new ViewModuleChartHeadTabLayoutBinding((ConstraintLayout) rootView, nextDate,
          previousDate, selectedDate, showAllData, tabLayout, tabLayoutParentLayout, tabModuleName);
    }
    // id still holds the value set just before the failed lookup, which is what makes the message
    // name the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
