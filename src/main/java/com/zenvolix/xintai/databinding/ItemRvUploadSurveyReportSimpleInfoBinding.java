/*
 * Holds the views of a list-row layout rooted in a FrameLayout: an image control and two text
 * labels. Rows come from the two inflate overloads, which both inflate the layout without
 * attaching it and then call bind. bind can also be used on a view inflated elsewhere. Lookups run
 * chooseReportType, then info, then title, and the first missing one stops the search, so a layout
 * lacking several ids reports only the earliest of them.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvUploadSurveyReportSimpleInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chooseReportType;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  private ItemRvUploadSurveyReportSimpleInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chooseReportType, @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseReportType = chooseReportType;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUploadSurveyReportSimpleInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUploadSurveyReportSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, which is
    // the root bind needs; the row is added afterwards, and a null parent with attachToParent true
    // throws when addView is called.
    View root = inflater.inflate(R.layout.item_rv_upload_survey_report_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUploadSurveyReportSimpleInfoBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.chooseReportType;
      ImageView chooseReportType = ViewBindings.findChildViewById(rootView, id);
      if (chooseReportType == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvUploadSurveyReportSimpleInfoBinding((FrameLayout) rootView, chooseReportType,
          info, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
