/*
 * Wraps a report upload layout: a picture RecyclerView, three row LinearLayouts and three
 * TextViews for the date, time and type. inflate builds the layout and calls bind. bind resolves
 * the seven children by id in a fixed order and returns a fully populated binding, or throws on
 * the first one it cannot find. Every public field is final and set once in the constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewUploadReportPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final LinearLayout reportDateLayout;

  @NonNull
  public final LinearLayout reportTimeLayout;

  @NonNull
  public final LinearLayout reportTypeLayout;

  @NonNull
  public final TextView uploadReportDate;

  @NonNull
  public final TextView uploadReportTime;

  @NonNull
  public final TextView uploadReportType;

  private ViewUploadReportPublicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pictureRecyclerView, @NonNull LinearLayout reportDateLayout,
      @NonNull LinearLayout reportTimeLayout, @NonNull LinearLayout reportTypeLayout,
      @NonNull TextView uploadReportDate, @NonNull TextView uploadReportTime,
      @NonNull TextView uploadReportType) {
    this.rootView = rootView;
    this.pictureRecyclerView = pictureRecyclerView;
    this.reportDateLayout = reportDateLayout;
    this.reportTimeLayout = reportTimeLayout;
    this.reportTypeLayout = reportTypeLayout;
    this.uploadReportDate = uploadReportDate;
    this.uploadReportTime = uploadReportTime;
    this.uploadReportType = uploadReportType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadReportPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadReportPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params while leaving it
    // detached. The branch below attaches it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_upload_report_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadReportPublicBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup, control leaves this block with id still set to that view's id. So of
    // two missing views, only the one earlier in this order is reported.
    missingId: {
      id = R.id.pictureRecyclerView;
      // Declared as RecyclerView, so a view under this id of another type fails the assignment
      // with ClassCastException instead of the null check.
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportDateLayout;
      LinearLayout reportDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportDateLayout == null) {
        break missingId;
      }

      id = R.id.reportTimeLayout;
      LinearLayout reportTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportTimeLayout == null) {
        break missingId;
      }

      id = R.id.reportTypeLayout;
      LinearLayout reportTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeLayout == null) {
        break missingId;
      }

      // The TextViews are looked up after all three layouts, so a missing layout is reported even
      // when a TextView is also missing.
      id = R.id.uploadReportDate;
      TextView uploadReportDate = ViewBindings.findChildViewById(rootView, id);
      if (uploadReportDate == null) {
        break missingId;
      }

      id = R.id.uploadReportTime;
      TextView uploadReportTime = ViewBindings.findChildViewById(rootView, id);
      if (uploadReportTime == null) {
        break missingId;
      }

      id = R.id.uploadReportType;
      TextView uploadReportType = ViewBindings.findChildViewById(rootView, id);
      if (uploadReportType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast to LinearLayout is the last
      // thing that can fail.
      return new ViewUploadReportPublicBinding((LinearLayout) rootView, pictureRecyclerView,
          reportDateLayout, reportTimeLayout, reportTypeLayout, uploadReportDate, uploadReportTime,
          uploadReportType);
    }
    // For example, if reportTimeLayout is absent, id equals R.id.reportTimeLayout here.
    // reportTypeLayout and the three TextViews are not searched, and the message ends in
    // id/reportTimeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
