/*
 * Wraps the item_rv_f_series_memo layout, whose root is a SwipeMenuLayout containing a
 * ConstraintLayout, an ImageView, two TextViews and a SwitchMaterial. inflate produces the tree
 * and passes its root to bind. bind resolves the children by id, takes the root itself as
 * swipeMenuLayout, and builds the holder only when every lookup succeeded. getRoot and the
 * swipeMenuLayout field refer to the same object.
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
import com.zenvolix.xintai.view.SwipeMenuLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvFSeriesMemoBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView delMemo;

  @NonNull
  public final TextView memoContent;

  /**
   * Always the same instance as rootView, set in bind from the root rather than from an id lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final SwitchMaterial toggle;

  private ItemRvFSeriesMemoBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView delMemo,
      @NonNull TextView memoContent, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView time, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.delMemo = delMemo;
    this.memoContent = memoContent;
    this.swipeMenuLayout = swipeMenuLayout;
    this.time = time;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFSeriesMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFSeriesMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_f_series_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFSeriesMemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.del_memo;
      ImageView delMemo = ViewBindings.findChildViewById(rootView, id);
      if (delMemo == null) {
        break missingId;
      }

      id = R.id.memo_content;
      TextView memoContent = ViewBindings.findChildViewById(rootView, id);
      if (memoContent == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findChildViewById, which checks only descendants
      // and would not match the root. Because this cast comes before the time and toggle lookups,
      // a root of another type fails with ClassCastException before those ids are checked.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The lookup result is cast to SwitchMaterial on assignment, so a view with this id of
      // another class fails here with ClassCastException rather than breaking out.
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ItemRvFSeriesMemoBinding((SwipeMenuLayout) rootView, contentLayout, delMemo,
          memoContent, swipeMenuLayout, time, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
