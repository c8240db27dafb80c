/*
 * Binds the item_rv_receive_suggest layout, a LinearLayout root with one TextView,
 * receive_suggest. Each inflate overload ends in bind, which resolves that child and throws if the
 * layout lacks it, so receiveSuggest is never null on a returned binding.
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

public final class ItemRvReceiveSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receiveSuggest;

  private ItemRvReceiveSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView receiveSuggest) {
    this.rootView = rootView;
    this.receiveSuggest = receiveSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReceiveSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReceiveSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_receive_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReceiveSuggestBinding bind(@NonNull View rootView) {
    int id;
    // If receive_suggest is absent the break skips construction, and id still holds that id for
    // the exception message.
    missingId: {
      id = R.id.receive_suggest;
      TextView receiveSuggest = ViewBindings.findChildViewById(rootView, id);
      if (receiveSuggest == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemRvReceiveSuggestBinding((LinearLayout) rootView, receiveSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
