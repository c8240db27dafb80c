/*
 * Holds the record time, value, value label and value container of a LinearLayout summary card as
 * typed fields. Both inflate overloads end in bind. bind queries the children by id one after
 * another and fails fast on the first absent one. A successful bind leaves every field non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewUcSummaryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ucRecordTime;

  @NonNull
  public final TextView ucValue;

  @NonNull
  public final TextView ucValueLabel;

  @NonNull
  public final FrameLayout ucValueLayout;

  private ViewUcSummaryCardBinding(@NonNull LinearLayout rootView, @NonNull TextView ucRecordTime,
      @NonNull TextView ucValue, @NonNull TextView ucValueLabel,
      @NonNull FrameLayout ucValueLayout) {
    this.rootView = rootView;
    this.ucRecordTime = ucRecordTime;
    this.ucValue = ucValue;
    this.ucValueLabel = ucValueLabel;
    this.ucValueLayout = ucValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUcSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUcSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach. Attachment happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_uc_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUcSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so when a child is null the break leaves
    // exactly that id for the error message, and later children are skipped.
    missingId: {
      id = R.id.ucRecordTime;
      TextView ucRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ucRecordTime == null) {
        break missingId;
      }

      id = R.id.ucValue;
      TextView ucValue = ViewBindings.findChildViewById(rootView, id);
      if (ucValue == null) {
        break missingId;
      }

      id = R.id.ucValueLabel;
      TextView ucValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (ucValueLabel == null) {
        break missingId;
      }

      id = R.id.ucValueLayout;
      // The value container must be a FrameLayout. A view of another type under this id raises
      // ClassCastException at the assignment.
      FrameLayout ucValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucValueLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws here after all children were
      // found.
      return new ViewUcSummaryCardBinding((LinearLayout) rootView, ucRecordTime, ucValue,
          ucValueLabel, ucValueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
