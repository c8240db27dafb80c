/*
 * Binds the view_health_report_app_bar layout, an AppBarLayout root with eleven views found by id
 * beneath it. inflate creates the tree from the resource, optionally adds it to a parent, and
 * always passes it to bind. bind looks up each view in turn and builds the binding only if all of
 * them are found; otherwise it throws, naming the first missing id. The fields are final and set
 * once, so a binding always reflects the one tree it was made from.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ViewHealthReportAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView collapseAppBarLeftButton;

  @NonNull
  public final TextView collapseAppBarRightText;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final TextView expertHelpReading;

  @NonNull
  public final TextView freeMarkLabel;

  /**
   * A ConstraintLayout Guideline, found and checked like the visible views, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TabLayout healthReportTabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ShapeableImageView uploadReportHeaderBg;

  @NonNull
  public final TextView uploadSurveyReport;

  /**
   * Private; only bind calls it, after confirming that none of the eleven views is null.
   */
  private ViewHealthReportAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView collapseAppBarLeftButton, @NonNull TextView collapseAppBarRightText,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout, @NonNull TextView expertHelpReading,
      @NonNull TextView freeMarkLabel, @NonNull Guideline guideline,
      @NonNull TabLayout healthReportTabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ShapeableImageView uploadReportHeaderBg,
      @NonNull TextView uploadSurveyReport) {
    this.rootView = rootView;
    this.collapseAppBarLeftButton = collapseAppBarLeftButton;
    this.collapseAppBarRightText = collapseAppBarRightText;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.expertHelpReading = expertHelpReading;
    this.freeMarkLabel = freeMarkLabel;
    this.guideline = guideline;
    this.healthReportTabLayout = healthReportTabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.uploadReportHeaderBg = uploadReportHeaderBg;
    this.uploadSurveyReport = uploadSurveyReport;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthReportAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent set to
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthReportAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only shapes the layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.view_health_report_app_bar, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthReportAppBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom, and the first null one breaks out to the throw; later ids are
    // never searched, so only one missing view is reported per call.
    missingId: {
      // id is assigned before the search so that, after a break, it names the view that was not
      // found.
      id = R.id.collapseAppBarLeftButton;
      ImageView collapseAppBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarLeftButton == null) {
        break missingId;
      }

      id = R.id.collapseAppBarRightText;
      TextView collapseAppBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBarRightText == null) {
        break missingId;
      }

      id = R.id.collapseToolbarLayout;
      CollapsingToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.expertHelpReading;
      TextView expertHelpReading = ViewBindings.findChildViewById(rootView, id);
      if (expertHelpReading == null) {
        break missingId;
      }

      id = R.id.freeMarkLabel;
      TextView freeMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeMarkLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.healthReportTabLayout;
      TabLayout healthReportTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthReportTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.uploadReportHeaderBg;
      ShapeableImageView uploadReportHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (uploadReportHeaderBg == null) {
        break missingId;
      }

      id = R.id.uploadSurveyReport;
      TextView uploadSurveyReport = ViewBindings.findChildViewById(rootView, id);
      if (uploadSurveyReport == null) {
        break missingId;
      }

      // The root is cast to AppBarLayout only here, after all lookups, so a wrong root type shows
      // up as ClassCastException only when every view was found.
      return new ViewHealthReportAppBarBinding((AppBarLayout) rootView, collapseAppBarLeftButton,
          collapseAppBarRightText, collapseToolbarLayout, expertHelpReading, freeMarkLabel,
          guideline, healthReportTabLayout, toolbar, toolbarTitle, uploadReportHeaderBg,
          uploadSurveyReport);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, the
    // entry is toolbarTitle when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
