/*
 * Wraps the item_rv_survey_report layout and exposes four TextViews as final fields under a
 * ConstraintLayout root. Both inflate overloads create the tree and pass it to bind, which
 * resolves the views in the order expertAnalyzedMark, surveyReportItemDate, surveyReportItemTitle,
 * tobeAnalyzeMark and fails on the first one absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvSurveyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expertAnalyzedMark;

  @NonNull
  public final TextView surveyReportItemDate;

  @NonNull
  public final TextView surveyReportItemTitle;

  @NonNull
  public final TextView tobeAnalyzeMark;

  private ItemRvSurveyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expertAnalyzedMark, @NonNull TextView surveyReportItemDate,
      @NonNull TextView surveyReportItemTitle, @NonNull TextView tobeAnalyzeMark) {
    this.rootView = rootView;
    this.expertAnalyzedMark = expertAnalyzedMark;
    this.surveyReportItemDate = surveyReportItemDate;
    this.surveyReportItemTitle = surveyReportItemTitle;
    this.tobeAnalyzeMark = tobeAnalyzeMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSurveyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSurveyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_survey_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSurveyReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check that fails leaves through this label with id set to the view just searched for,
    // which the code after the block turns into the exception message.
    missingId: {
      id = R.id.expertAnalyzedMark;
      TextView expertAnalyzedMark = ViewBindings.findChildViewById(rootView, id);
      if (expertAnalyzedMark == null) {
        break missingId;
      }

      id = R.id.surveyReportItemDate;
      TextView surveyReportItemDate = ViewBindings.findChildViewById(rootView, id);
      if (surveyReportItemDate == null) {
        break missingId;
      }

      id = R.id.surveyReportItemTitle;
      TextView surveyReportItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyReportItemTitle == null) {
        break missingId;
      }

      id = R.id.tobeAnalyzeMark;
      TextView tobeAnalyzeMark = ViewBindings.findChildViewById(rootView, id);
      if (tobeAnalyzeMark == null) {
        break missingId;
      }

      // Runs only when all four lookups returned views; casting rootView needs a ConstraintLayout
      // root or it throws ClassCastException.
      return new ItemRvSurveyReportBinding((ConstraintLayout) rootView, expertAnalyzedMark,
          surveyReportItemDate, surveyReportItemTitle, tobeAnalyzeMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, such as
    // com.zenvolix.xintai:id/tobeAnalyzeMark, so the log shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
