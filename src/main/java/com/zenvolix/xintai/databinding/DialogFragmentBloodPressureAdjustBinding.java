/*
 * Gives typed access to the views of the blood pressure adjust dialog layout, so callers do not
 * have to look them up one by one. Both inflate overloads inflate the layout resource and pass its
 * top view to bind. Callers that already hold the view tree can call bind directly. bind finds the
 * nine child views by id in a fixed order and builds the object only after every lookup has
 * succeeded, so each public field is non-null once an instance exists. The fields are final, and
 * getRoot returns the same top view that was given to bind.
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
import com.zenvolix.xintai.view.RulerView;

public final class DialogFragmentBloodPressureAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView diastolic;

  @NonNull
  public final RulerView diastolicRulerView;

  @NonNull
  public final TextView systolic;

  @NonNull
  public final RulerView systolicRulerView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView title;

  private DialogFragmentBloodPressureAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView commit, @NonNull TextView dateTime,
      @NonNull TextView diastolic, @NonNull RulerView diastolicRulerView,
      @NonNull TextView systolic, @NonNull RulerView systolicRulerView,
      @NonNull LinearLayout timeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.dateTime = dateTime;
    this.diastolic = diastolic;
    this.diastolicRulerView = diastolicRulerView;
    this.systolic = systolic;
    this.systolicRulerView = systolicRulerView;
    this.timeLayout = timeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBloodPressureAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBloodPressureAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout's own top view, which bind
    // needs. Attaching inside inflate would return the parent instead. A non-null parent still
    // supplies the layout params for the root.
    View root = inflater.inflate(R.layout.dialog_fragment_blood_pressure_adjust, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBloodPressureAdjustBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // id is assigned before each search, so it still names the view that failed when a check
    // breaks out. For example, if dateTime is absent, close and commit were found and the
    // exception names the dateTime resource.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.diastolic;
      TextView diastolic = ViewBindings.findChildViewById(rootView, id);
      if (diastolic == null) {
        break missingId;
      }

      id = R.id.diastolicRulerView;
      RulerView diastolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (diastolicRulerView == null) {
        break missingId;
      }

      id = R.id.systolic;
      TextView systolic = ViewBindings.findChildViewById(rootView, id);
      if (systolic == null) {
        break missingId;
      }

      id = R.id.systolicRulerView;
      RulerView systolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (systolicRulerView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new DialogFragmentBloodPressureAdjustBinding((LinearLayout) rootView, close, commit,
          dateTime, diastolic, diastolicRulerView, systolic, systolicRulerView, timeLayout, title);
    }
    // Turns the numeric id into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
