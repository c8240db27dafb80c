/*
 * Binds the item_rv_raging_detail_title layout, a FrameLayout root with the TextViews
 * raging_head_title and raging_head_title_count. bind resolves both children before building the
 * binding and throws if either is absent. The inflate overloads only inflate, optionally attach,
 * and delegate to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvRagingDetailTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ragingHeadTitle;

  @NonNull
  public final TextView ragingHeadTitleCount;

  private ItemRvRagingDetailTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ragingHeadTitle, @NonNull TextView ragingHeadTitleCount) {
    this.rootView = rootView;
    this.ragingHeadTitle = ragingHeadTitle;
    this.ragingHeadTitleCount = ragingHeadTitleCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRagingDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRagingDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_raging_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRagingDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if raging_head_title is missing, raging_head_title_count is
    // never searched and id still names raging_head_title for the message.
    missingId: {
      id = R.id.raging_head_title;
      TextView ragingHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (ragingHeadTitle == null) {
        break missingId;
      }

      id = R.id.raging_head_title_count;
      TextView ragingHeadTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (ragingHeadTitleCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemRvRagingDetailTitleBinding((FrameLayout) rootView, ragingHeadTitle,
          ragingHeadTitleCount);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
