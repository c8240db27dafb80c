/*
 * Binds the date selection layout, which has a CalendarView and cancel and confirm buttons under a
 * LinearLayout root. Both inflate overloads end in bind, which fetches the three children by id in
 * a fixed order and throws NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class CalendarSelectBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final CalendarView calendarView;

  public final MaterialButton cancel;

  public final MaterialButton confirm;

  public CalendarSelectBinding(
    LinearLayout rootView,
    CalendarView calendarView,
    MaterialButton cancel,
    MaterialButton confirm
  ) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalendarSelectBinding bind(View view) {
    int id;
    // Lookups run calendarView, cancel, confirm. If cancel is absent, the method stops there, so
    // confirm is never searched and the message names cancel.
    missingId: {
      id = ViewIds.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      MaterialButton confirm = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (confirm == null) {
        break missingId;
      }

      // The root view is cast, not searched for, and becomes rootView. A non-LinearLayout root
      // fails with ClassCastException.
      return new CalendarSelectBinding((LinearLayout) view, calendarView, cancel, confirm);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds the view with no parent. Passing false with the null parent keeps the addView branch
   * from running on null.
   */
  public static CalendarSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. It is attached below
    // only when the caller asks.
    View root = inflater.inflate(LayoutIds.dialog_fragment_calendar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
