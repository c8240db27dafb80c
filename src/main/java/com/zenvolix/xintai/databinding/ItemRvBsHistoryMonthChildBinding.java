/*
 * Holds typed references to the five children of the item_rv_bs_history_month_child layout under a
 * ConstraintLayout root: four text views for a reading value, date-time, grade and period, and an
 * image view for a type icon. Both inflate overloads produce the root view and then defer to bind.
 * bind resolves the children in the order the fields are declared and throws as soon as one is
 * missing. A caller holding an instance can therefore write to any field without null checks.
 */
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

public final class ItemRvBsHistoryMonthChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bloodSugarValue;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView typeIcon;

  private ItemRvBsHistoryMonthChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bloodSugarValue, @NonNull TextView dateTime, @NonNull TextView grade,
      @NonNull TextView period, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.bloodSugarValue = bloodSugarValue;
    this.dateTime = dateTime;
    this.grade = grade;
    this.period = period;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBsHistoryMonthChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build layout params
    // from, and the view stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBsHistoryMonthChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_bs_history_month_child, parent, false);
    // Attachment happens here rather than in the inflater, so bind always receives the item root
    // itself, whichever flag is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBsHistoryMonthChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.bloodSugarValue;
      TextView bloodSugarValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarValue == null) {
        break missingId;
      }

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

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      // A view with this id but of another type fails the assignment with ClassCastException
      // rather than taking the break path.
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ItemRvBsHistoryMonthChildBinding((ConstraintLayout) rootView, bloodSugarValue,
          dateTime, grade, period, typeIcon);
    }
    // Only the break path gets here, so id names the missing child. For example, a layout lacking
    // grade stops right after dateTime is found and reports R.id.grade's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
