/*
 * Wraps the activity_risk_history_detail layout, whose LinearLayout root holds a factor list and
 * two text views. inflate creates the layout and passes it to bind, which finds each child and
 * stops at the first one missing. Otherwise it returns a holder whose public fields give callers
 * direct access to the views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityRiskHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView factorRecyclerView;

  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView riskTitle;

  /**
   * Private, so instances exist only through bind, and each field is known to be non-null once
   * constructed.
   */
  private ActivityRiskHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView factorRecyclerView, @NonNull TextView reference,
      @NonNull TextView riskTitle) {
    this.rootView = rootView;
    this.factorRecyclerView = factorRecyclerView;
    this.reference = reference;
    this.riskTitle = riskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is returned detached, with no layout params from a parent; to be shown,
    // the caller must add it to a hierarchy, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_risk_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskHistoryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both factor_recycler_view and riskTitle are
      // missing, only factor_recycler_view appears in the exception.
      id = R.id.factor_recycler_view;
      RecyclerView factorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (factorRecyclerView == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.riskTitle;
      TextView riskTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskTitle == null) {
        break missingId;
      }

      return new ActivityRiskHistoryDetailBinding((LinearLayout) rootView, factorRecyclerView,
          reference, riskTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
