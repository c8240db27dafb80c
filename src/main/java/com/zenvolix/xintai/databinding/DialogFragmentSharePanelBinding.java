/*
 * Inflates dialog_fragment_share_panel and exposes a cancel TextView and a RecyclerView under a
 * LinearLayout root. inflate feeds bind, which checks that both children exist, in that order, and
 * returns the holder or throws an exception naming the absent id.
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

public final class DialogFragmentSharePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Only the view is bound here, and no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView iconList;

  private DialogFragmentSharePanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull RecyclerView iconList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.iconList = iconList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSharePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_share_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSharePanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // With only two lookups, an absent cancel is reported even if icon_list is also absent.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon_list;
      RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is of another type.
      return new DialogFragmentSharePanelBinding((LinearLayout) rootView, cancel, iconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
