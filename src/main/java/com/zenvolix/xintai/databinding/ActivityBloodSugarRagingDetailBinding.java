/*
 * Binds the blood sugar raging detail layout, whose LinearLayout root holds a NestedScrollView,
 * two RecyclerViews and a time range TextView. Inflation goes through bind, which checks the
 * children in field order and throws on the first absent one. ragingDetailInfoLayout is not looked
 * up by id: it is the root itself cast to LinearLayout, so it is the same object that getRoot()
 * returns.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityBloodSugarRagingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView bsRagingNestedScrollView;

  @NonNull
  public final RecyclerView ragingAbNormalRecyclerView;

  @NonNull
  public final LinearLayout ragingDetailInfoLayout;

  @NonNull
  public final TextView ragingDetailTimeRange;

  @NonNull
  public final RecyclerView ragingNormalRecyclerView;

  private ActivityBloodSugarRagingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView bsRagingNestedScrollView,
      @NonNull RecyclerView ragingAbNormalRecyclerView,
      @NonNull LinearLayout ragingDetailInfoLayout, @NonNull TextView ragingDetailTimeRange,
      @NonNull RecyclerView ragingNormalRecyclerView) {
    this.rootView = rootView;
    this.bsRagingNestedScrollView = bsRagingNestedScrollView;
    this.ragingAbNormalRecyclerView = ragingAbNormalRecyclerView;
    this.ragingDetailInfoLayout = ragingDetailInfoLayout;
    this.ragingDetailTimeRange = ragingDetailTimeRange;
    this.ragingNormalRecyclerView = ragingNormalRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodSugarRagingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodSugarRagingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root rather than the
    // parent, which is what bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_blood_sugar_raging_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarRagingDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bsRagingNestedScrollView;
      NestedScrollView bsRagingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bsRagingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ragingAbNormalRecyclerView;
      RecyclerView ragingAbNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ragingAbNormalRecyclerView == null) {
        break missingId;
      }

      // Uses the root as this field rather than a child. The cast throws ClassCastException if the
      // root is not a LinearLayout, and the same cast is repeated when the instance is built.
      LinearLayout ragingDetailInfoLayout = (LinearLayout) rootView;

      id = R.id.ragingDetailTimeRange;
      TextView ragingDetailTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (ragingDetailTimeRange == null) {
        break missingId;
      }

      id = R.id.ragingNormalRecyclerView;
      RecyclerView ragingNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ragingNormalRecyclerView == null) {
        break missingId;
      }

      return new ActivityBloodSugarRagingDetailBinding((LinearLayout) rootView,
          bsRagingNestedScrollView, ragingAbNormalRecyclerView, ragingDetailInfoLayout,
          ragingDetailTimeRange, ragingNormalRecyclerView);
    }
    // The order of lookups decides which id is reported: if every child is absent, the message
    // names bsRagingNestedScrollView even though later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
