/*
 * Gives typed access to the item_rv_f_series_fence layout: a LinearLayout root and three
 * descendants, two ImageViews and a TextView. Callers either inflate, which creates the tree and
 * then calls bind, or call bind on a view they already have. bind returns a holder only when all
 * three ids resolve.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvFSeriesFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView entranceArrow;

  @NonNull
  public final ImageView fenceIcon;

  @NonNull
  public final TextView fenceName;

  private ItemRvFSeriesFenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView entranceArrow, @NonNull ImageView fenceIcon, @NonNull TextView fenceName) {
    this.rootView = rootView;
    this.entranceArrow = entranceArrow;
    this.fenceIcon = fenceIcon;
    this.fenceName = fenceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFSeriesFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFSeriesFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the item root. Attachment happens below
    // only when requested, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_rv_f_series_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFSeriesFenceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order entrance_arrow, fence_icon, fence_name. The first null result breaks
    // out with id still set to that view's id, and later ids are not looked up.
    missingId: {
      id = R.id.entrance_arrow;
      ImageView entranceArrow = ViewBindings.findChildViewById(rootView, id);
      if (entranceArrow == null) {
        break missingId;
      }

      id = R.id.fence_icon;
      ImageView fenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceIcon == null) {
        break missingId;
      }

      id = R.id.fence_name;
      TextView fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      return new ItemRvFSeriesFenceBinding((LinearLayout) rootView, entranceArrow, fenceIcon,
          fenceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
