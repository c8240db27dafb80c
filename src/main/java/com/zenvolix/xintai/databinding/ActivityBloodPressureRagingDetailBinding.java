/*
 * Binds the views of the layout activity_blood_pressure_raging_detail to typed final fields. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up five children by id
 * in order and throws NullPointerException naming the first one not found; otherwise it calls the
 * private constructor. The info layout field is the root view itself rather than a looked-up
 * child.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityBloodPressureRagingDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NestedScrollView bpRagingNestedScrollView;

  public final RecyclerView ragingAbNormalRecyclerView;

  /**
   * Same object as rootView: bind assigns the cast root here, so this field and getRoot return one
   * view.
   */
  public final LinearLayout ragingDetailInfoLayout;

  public final TextView ragingDetailTimeRange;

  public final TextView ragingDetailTitle;

  public final RecyclerView ragingNormalRecyclerView;

  private ActivityBloodPressureRagingDetailBinding(LinearLayout rootView,
      NestedScrollView bpRagingNestedScrollView, RecyclerView ragingAbNormalRecyclerView,
      LinearLayout ragingDetailInfoLayout, TextView ragingDetailTimeRange,
      TextView ragingDetailTitle, RecyclerView ragingNormalRecyclerView) {
    this.rootView = rootView;
    this.bpRagingNestedScrollView = bpRagingNestedScrollView;
    this.ragingAbNormalRecyclerView = ragingAbNormalRecyclerView;
    this.ragingDetailInfoLayout = ragingDetailInfoLayout;
    this.ragingDetailTimeRange = ragingDetailTimeRange;
    this.ragingDetailTitle = ragingDetailTitle;
    this.ragingNormalRecyclerView = ragingNormalRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBloodPressureRagingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBloodPressureRagingDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent itself, so bind always gets the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blood_pressure_raging_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBloodPressureRagingDetailBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being searched. For example, a layout lacking only ragingDetailTitle
    // passes the first lookups, breaks here with id set to that title, and the message names
    // ragingDetailTitle.
    missingId: {
      id = R.id.bpRagingNestedScrollView;
      NestedScrollView bpRagingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bpRagingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ragingAbNormalRecyclerView;
      RecyclerView ragingAbNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ragingAbNormalRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check: the root is reused, so this view can never be reported missing,
      // and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ragingDetailInfoLayout = (LinearLayout) rootView;

      id = R.id.ragingDetailTimeRange;
      TextView ragingDetailTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (ragingDetailTimeRange == null) {
        break missingId;
      }

      id = R.id.ragingDetailTitle;
      TextView ragingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ragingDetailTitle == null) {
        break missingId;
      }

      id = R.id.ragingNormalRecyclerView;
      RecyclerView ragingNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ragingNormalRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the root is cast again for the rootView
      // field.
      return new ActivityBloodPressureRagingDetailBinding((LinearLayout) rootView,
          bpRagingNestedScrollView, ragingAbNormalRecyclerView, ragingDetailInfoLayout,
          ragingDetailTimeRange, ragingDetailTitle, ragingNormalRecyclerView);
    }
    // Resolves the id of the first missing view to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
