/*
 * Binds the views of the activity_heart_raging_detail layout to typed fields. inflate builds the
 * tree and passes the root to bind, which looks up five ids in order. bind throws a
 * NullPointerException naming the first id that is missing. ragingDetailInfoLayout is not searched
 * for: it is the root view itself, so that field and getRoot return the same LinearLayout.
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

/**
 * Class for easier access to layout view and its views
 */
@SuppressWarnings("unused")
public final class ActivityHeartRagingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView heartRagingNestedScrollView;

  @NonNull
  public final RecyclerView ragingAbNormalRecyclerView;

  /**
   * Holds the same object as rootView, because bind assigns the root to it. Changes made through
   * either reference affect the one view.
   */
  @NonNull
  public final LinearLayout ragingDetailInfoLayout;

  @NonNull
  public final TextView ragingDetailTimeRange;

  @NonNull
  public final TextView ragingDetailTitle;

  @NonNull
  public final RecyclerView ragingNormalRecyclerView;

  /**
   * Only bind calls this, after every looked-up argument has been checked for null.
   */
  private ActivityHeartRagingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView heartRagingNestedScrollView,
      @NonNull RecyclerView ragingAbNormalRecyclerView, @NonNull LinearLayout ragingDetailInfoLayout,
      @NonNull TextView ragingDetailTimeRange, @NonNull TextView ragingDetailTitle,
      @NonNull RecyclerView ragingNormalRecyclerView) {
    this.rootView = rootView;
    this.heartRagingNestedScrollView = heartRagingNestedScrollView;
    this.ragingAbNormalRecyclerView = ragingAbNormalRecyclerView;
    this.ragingDetailInfoLayout = ragingDetailInfoLayout;
    this.ragingDetailTimeRange = ragingDetailTimeRange;
    this.ragingDetailTitle = ragingDetailTitle;
    this.ragingNormalRecyclerView = ragingNormalRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRagingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRagingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated layout. addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_heart_raging_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRagingDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup. A break leaves it holding the id of the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.heartRagingNestedScrollView;
      NestedScrollView heartRagingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (heartRagingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ragingAbNormalRecyclerView;
      RecyclerView ragingAbNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ragingAbNormalRecyclerView == null) {
        break missingId;
      }

      // No lookup or id update happens here. The layout's top LinearLayout is this view, so it is
      // taken from rootView and can never trigger the missing-id branch.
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

      // The cast requires a LinearLayout root. rootView is passed twice, once as the root and once
      // as ragingDetailInfoLayout.
      return new ActivityHeartRagingDetailBinding((LinearLayout) rootView,
          heartRagingNestedScrollView, ragingAbNormalRecyclerView, ragingDetailInfoLayout,
          ragingDetailTimeRange, ragingDetailTitle, ragingNormalRecyclerView);
    }
    // Turns the numeric id into its resource name, so the message identifies the missing view.
    // When several are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
