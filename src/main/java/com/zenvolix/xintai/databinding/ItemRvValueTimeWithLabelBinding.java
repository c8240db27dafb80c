/*
 * Gives typed access to a list-row layout rooted in a ConstraintLayout with four text views for a
 * date-time, a grade, a unit and a value. Both inflate overloads create the row from its layout
 * and pass it to bind. bind finds all four children by id before it constructs the binding, so a
 * caller never receives a partly filled instance. The search is by descendant id, so the views may
 * sit at any depth under the root.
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

public final class ItemRvValueTimeWithLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private ItemRvValueTimeWithLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime, @NonNull TextView grade, @NonNull TextView unit,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.grade = grade;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvValueTimeWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvValueTimeWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_value_time_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvValueTimeWithLabelBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call while id
    // still holds the value that was searched.
    missingId: {
      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemRvValueTimeWithLabelBinding((ConstraintLayout) rootView, dateTime, grade, unit,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
