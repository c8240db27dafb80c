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
import com.haibin.calendarview.CalendarView;

/**
 * Holds the views of dialog_fragment_calendar_view, including the third-party CalendarView, which
 * must be present like any other child.
 */
public final class DialogFragmentCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView nextDate;

  @NonNull
  public final ImageView previousDate;

  @NonNull
  public final TextView selectedDate;

  private DialogFragmentCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView closeDialog,
      @NonNull ImageView nextDate, @NonNull ImageView previousDate,
      @NonNull TextView selectedDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.closeDialog = closeDialog;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root equal to the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_fragment_calendar_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCalendarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to the layout's current root element type.
      return new DialogFragmentCalendarViewBinding((ConstraintLayout) rootView, calendarView,
          closeDialog, nextDate, previousDate, selectedDate);
    }
    // Only the first missing view is reported; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
