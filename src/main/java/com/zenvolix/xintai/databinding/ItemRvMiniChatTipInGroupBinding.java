/*
 * Binds the item_rv_mini_chat_tip_in_group row, a LinearLayout root with a single tipContent text
 * view. Either inflate overload ends in bind, which finds tipContent or throws a
 * NullPointerException naming its id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvMiniChatTipInGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's only child reference; bind fails if it is missing.
   */
  @NonNull
  public final TextView tipContent;

  private ItemRvMiniChatTipInGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMiniChatTipInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout size attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMiniChatTipInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_mini_chat_tip_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMiniChatTipInGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With a single lookup, the labeled block still gives one exit to the throw below, in the same
    // shape as the other row bindings.
    missingId: {
      id = R.id.tipContent;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      return new ItemRvMiniChatTipInGroupBinding((LinearLayout) rootView, tipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the package-qualified resource name of tipContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
