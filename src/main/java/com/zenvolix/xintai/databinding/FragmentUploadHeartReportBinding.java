/*
 * Binds the fragment_upload_heart_report layout, whose root is a LinearLayout, to its two child
 * views as typed fields. Both inflate overloads build the view tree and hand its root to bind,
 * which finds each child by id and calls the private constructor only when both are present. A
 * binding object therefore never holds a null view, and callers use getRoot() as the fragment's
 * view.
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

public final class FragmentUploadHeartReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hrRecyclerView;

  @NonNull
  public final TextView titleReportData;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private FragmentUploadHeartReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hrRecyclerView, @NonNull TextView titleReportData) {
    this.rootView = rootView;
    this.hrRecyclerView = hrRecyclerView;
    this.titleReportData = titleReportData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadHeartReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadHeartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the inflater derive the root's layout
    // parameters from parent without adding it; the add happens below only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_heart_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadHeartReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.hrRecyclerView;
      RecyclerView hrRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hrRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_report_data;
      TextView titleReportData = ViewBindings.findChildViewById(rootView, id);
      if (titleReportData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentUploadHeartReportBinding((LinearLayout) rootView, hrRecyclerView,
          titleReportData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
