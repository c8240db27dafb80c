/*
 * Binds the item_rv_input_fence_tag row, a LinearLayout root holding a description label, a name
 * label and an editable name field. Both inflate overloads inflate without attaching, optionally
 * add the row to the parent, and hand the root to bind. bind may also be called directly on a root
 * inflated elsewhere; it checks the three children in order and throws on the first one it cannot
 * find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvInputFenceTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceDesc;

  /**
   * An EditText, so the user can change its contents, unlike the two TextViews.
   */
  @NonNull
  public final EditText fenceName;

  @NonNull
  public final TextView fenceNameLabel;

  private ItemRvInputFenceTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceDesc, @NonNull EditText fenceName, @NonNull TextView fenceNameLabel) {
    this.rootView = rootView;
    this.fenceDesc = fenceDesc;
    this.fenceName = fenceName;
    this.fenceNameLabel = fenceNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvInputFenceTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to be resolved
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvInputFenceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_input_fence_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvInputFenceTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below and skips the constructor
    // call.
    missingId: {
      id = R.id.fenceDesc;
      TextView fenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (fenceDesc == null) {
        break missingId;
      }

      id = R.id.fenceName;
      EditText fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      id = R.id.fenceNameLabel;
      TextView fenceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fenceNameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given a view from another layout.
      return new ItemRvInputFenceTagBinding((LinearLayout) rootView, fenceDesc, fenceName,
          fenceNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
