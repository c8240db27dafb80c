/*
 * Binds the item_rv_receive_text_message layout, a LinearLayout root containing the TextView
 * receive_text. inflate produces the view tree and hands it to bind, which locates receive_text.
 * bind then either returns a binding with both references set or throws naming the missing id.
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

public final class ItemRvReceiveTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receiveText;

  private ItemRvReceiveTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView receiveText) {
    this.rootView = rootView;
    this.receiveText = receiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReceiveTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReceiveTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView afterwards,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_rv_receive_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReceiveTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the only exit without a return is the break on a missing view, which falls
    // through to the throw below.
    missingId: {
      id = R.id.receive_text;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      return new ItemRvReceiveTextMessageBinding((LinearLayout) rootView, receiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
