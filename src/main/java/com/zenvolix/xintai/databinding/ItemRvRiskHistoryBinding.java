/*
 * Gives typed access to a history-entry row: a ConstraintLayout root with a flag image and six
 * text views for the date, two sources, a value, a description and a title. inflate creates the
 * view tree and passes it to bind. bind resolves all seven children in one pass, and callers then
 * use the public fields directly.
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

public final class ItemRvRiskHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView extraFlag;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView infoSource;

  /**
   * infoSource2 is looked up under its own id and is a different field from infoSource, so the
   * layout needs two distinct views.
   */
  @NonNull
  public final TextView infoSource2;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final TextView riskDesc;

  @NonNull
  public final TextView riskTitle;

  private ItemRvRiskHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView extraFlag, @NonNull TextView historyDate, @NonNull TextView infoSource,
      @NonNull TextView infoSource2, @NonNull TextView infoValue, @NonNull TextView riskDesc,
      @NonNull TextView riskTitle) {
    this.rootView = rootView;
    this.extraFlag = extraFlag;
    this.historyDate = historyDate;
    this.infoSource = infoSource;
    this.infoSource2 = infoSource2;
    this.infoValue = infoValue;
    this.riskDesc = riskDesc;
    this.riskTitle = riskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRiskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRiskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent with attachToParent false, so the row comes
    // back detached with no parent-based layout params.
    View root = inflater.inflate(R.layout.item_rv_risk_history, parent, false);
    if (attachToParent) {
      // parent is only dereferenced on this branch, so a null parent is accepted as long as
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRiskHistoryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    // Seven lookups run in declaration order and each guards the next. If, say, infoValue is
    // missing, the block exits with id set to R.id.infoValue, having already found extraFlag
    // through infoSource2, and riskDesc and riskTitle are not searched.
    missingId: {
      id = R.id.extraFlag;
      // An ImageView is expected under this id; a view of another class with the same id throws
      // ClassCastException on assignment.
      ImageView extraFlag = ViewBindings.findChildViewById(rootView, id);
      if (extraFlag == null) {
        break missingId;
      }

      id = R.id.historyDate;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.infoSource;
      TextView infoSource = ViewBindings.findChildViewById(rootView, id);
      if (infoSource == null) {
        break missingId;
      }

      id = R.id.infoSource2;
      TextView infoSource2 = ViewBindings.findChildViewById(rootView, id);
      if (infoSource2 == null) {
        break missingId;
      }

      id = R.id.infoValue;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.riskDesc;
      TextView riskDesc = ViewBindings.findChildViewById(rootView, id);
      if (riskDesc == null) {
        break missingId;
      }

      id = R.id.riskTitle;
      TextView riskTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskTitle == null) {
        break missingId;
      }

      return new ItemRvRiskHistoryBinding((ConstraintLayout) rootView, extraFlag, historyDate,
          infoSource, infoSource2, infoValue, riskDesc, riskTitle);
    }
    // Only the first missing id is turned into a readable name such as package:id/infoValue; the
    // others stay unreported until that one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
