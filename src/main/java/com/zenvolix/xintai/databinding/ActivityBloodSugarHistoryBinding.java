/*
 * Holds direct references to the views of the blood sugar history layout: a LinearLayout root, a
 * RecyclerView and a year TextView. Both inflate methods build the view tree and pass it to bind.
 * bind looks up each child by id and constructs the binding only when every required view is
 * found, so the public fields are never null once an instance exists.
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

public final class ActivityBloodSugarHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bloodSugarRecyclerView;

  @NonNull
  public final TextView year;

  private ActivityBloodSugarHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bloodSugarRecyclerView, @NonNull TextView year) {
    this.rootView = rootView;
    this.bloodSugarRecyclerView = bloodSugarRecyclerView;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodSugarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodSugarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater is told not to attach.
    // Attaching happens below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_blood_sugar_history, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blood_sugar_recyclerView;
      RecyclerView bloodSugarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarRecyclerView == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new ActivityBloodSugarHistoryBinding((LinearLayout) rootView, bloodSugarRecyclerView,
          year);
    }
    // Reached only by a break, so id holds the first absent view. If both views were absent, the
    // message names the recycler view, e.g. ending in ':id/blood_sugar_recyclerView'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
