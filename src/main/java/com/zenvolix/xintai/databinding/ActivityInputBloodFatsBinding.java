/*
 * Binds the activity_input_blood_fats layout: three RulerView and TextView pairs named total, ldl
 * and hdl, date and time rows that each have a container and a value TextView, and a commit
 * TextView. bind looks up the eleven views in alphabetical order of their ids, from commit to
 * total_value. It builds the binding only when every view is present and otherwise throws
 * NullPointerException naming the first missing id. The binding only stores references; nothing in
 * this class links a ruler to its value text.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class ActivityInputBloodFatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  /**
   * Container for the date row, bound separately from dateValue, which has its own id lookup.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateValue;

  /**
   * Each RulerView field matches by prefix with a TextView field (hdlValue here), but this class
   * keeps them as independent references.
   */
  @NonNull
  public final RulerView hdlRulerView;

  @NonNull
  public final TextView hdlValue;

  @NonNull
  public final RulerView ldlRulerView;

  @NonNull
  public final TextView ldlValue;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final RulerView totalRulerView;

  @NonNull
  public final TextView totalValue;

  /**
   * Private and reached only from bind, so each of the twelve arguments, root included, has
   * already been checked non-null.
   */
  private ActivityInputBloodFatsBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateValue,
      @NonNull RulerView hdlRulerView, @NonNull TextView hdlValue, @NonNull RulerView ldlRulerView,
      @NonNull TextView ldlValue, @NonNull LinearLayout timeLayout, @NonNull TextView timeValue,
      @NonNull RulerView totalRulerView, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.commit = commit;
    this.dateLayout = dateLayout;
    this.dateValue = dateValue;
    this.hdlRulerView = hdlRulerView;
    this.hdlValue = hdlValue;
    this.ldlRulerView = ldlRulerView;
    this.ldlValue = ldlValue;
    this.timeLayout = timeLayout;
    this.timeValue = timeValue;
    this.totalRulerView = totalRulerView;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBloodFatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBloodFatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the container without
    // attaching to it; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_input_blood_fats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBloodFatsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block id already names
    // the view that was not found; e.g. if ldl_value is missing, six lookups pass and the message
    // names ldl_value.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.hdl_ruler_view;
      RulerView hdlRulerView = ViewBindings.findChildViewById(rootView, id);
      if (hdlRulerView == null) {
        break missingId;
      }

      id = R.id.hdl_value;
      TextView hdlValue = ViewBindings.findChildViewById(rootView, id);
      if (hdlValue == null) {
        break missingId;
      }

      // The lookup is typed by the variable, so a view with this id that is not a RulerView throws
      // ClassCastException instead of taking the null branch.
      id = R.id.ldl_ruler_view;
      RulerView ldlRulerView = ViewBindings.findChildViewById(rootView, id);
      if (ldlRulerView == null) {
        break missingId;
      }

      id = R.id.ldl_value;
      TextView ldlValue = ViewBindings.findChildViewById(rootView, id);
      if (ldlValue == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.total_ruler_view;
      RulerView totalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (totalRulerView == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; the cast throws ClassCastException for any other root type.
      return new ActivityInputBloodFatsBinding((LinearLayout) rootView, commit, dateLayout,
          dateValue, hdlRulerView, hdlValue, ldlRulerView, ldlValue, timeLayout, timeValue,
          totalRulerView, totalValue);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
