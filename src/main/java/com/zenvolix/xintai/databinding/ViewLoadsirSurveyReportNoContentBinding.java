/*
 * Binds the survey report no-content placeholder: a LinearLayout root with a description, an
 * image, a title and an upload text. bind looks up these four by id and reuses the root as
 * noContentLayout. It returns a binding only when all four are present, and otherwise throws
 * naming the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewLoadsirSurveyReportNoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadSirDesc;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadReport;

  private ViewLoadsirSurveyReportNoContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadSirDesc, @NonNull LinearLayout noContentLayout,
      @NonNull ImageView placeholderImage, @NonNull TextView title,
      @NonNull TextView uploadReport) {
    this.rootView = rootView;
    this.loadSirDesc = loadSirDesc;
    this.noContentLayout = noContentLayout;
    this.placeholderImage = placeholderImage;
    this.title = title;
    this.uploadReport = uploadReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadsirSurveyReportNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadsirSurveyReportNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params. Adding
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loadsir_survey_report_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadsirSurveyReportNoContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is loadSirDesc, placeholderImage, title, uploadReport. The first null breaks
    // out with id still set to it, so this order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.loadSirDesc;
      TextView loadSirDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadSirDesc == null) {
        break missingId;
      }

      // Not looked up by id but cast from the root, so it and rootView are the same object, and it
      // can never trigger the missing-id path.
      LinearLayout noContentLayout = (LinearLayout) rootView;

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadReport;
      TextView uploadReport = ViewBindings.findChildViewById(rootView, id);
      if (uploadReport == null) {
        break missingId;
      }

      return new ViewLoadsirSurveyReportNoContentBinding((LinearLayout) rootView, loadSirDesc,
          noContentLayout, placeholderImage, title, uploadReport);
    }
    // The stored int is turned into its package:id/name form, so the exception text shows which id
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
