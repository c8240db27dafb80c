/*
 * Binds a list-row layout rooted in a ConstraintLayout that shows one picture plus an image
 * control beside it. The inflate overloads build the row from the layout resource and delegate to
 * bind. bind resolves both children by id, del_pic first and then reportPic, and stores them in
 * final public fields. If a lookup fails, the exception reports the id that failed, because id is
 * reassigned before each search.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvUploadSurveyReportPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delPic;

  @NonNull
  public final ShapeableImageView reportPic;

  private ItemRvUploadSurveyReportPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delPic, @NonNull ShapeableImageView reportPic) {
    this.rootView = rootView;
    this.delPic = delPic;
    this.reportPic = reportPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUploadSurveyReportPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-based layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUploadSurveyReportPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_upload_survey_report_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUploadSurveyReportPicBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.del_pic;
      ImageView delPic = ViewBindings.findChildViewById(rootView, id);
      if (delPic == null) {
        break missingId;
      }

      id = R.id.reportPic;
      ShapeableImageView reportPic = ViewBindings.findChildViewById(rootView, id);
      if (reportPic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so binding any other root that
      // happens to contain both ids fails here with ClassCastException.
      return new ItemRvUploadSurveyReportPicBinding((ConstraintLayout) rootView, delPic, reportPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
