/*
 * Binds the dialog_fragment_list layout, a FrameLayout root holding one RecyclerView, so callers
 * reach both without findViewById. inflate builds the tree and defers to bind, which either
 * returns a complete binding or throws naming the missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  private DialogFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogRecyclerView) {
    this.rootView = rootView;
    this.dialogRecyclerView = dialogRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentListBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dialogRecyclerView;
      RecyclerView dialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a FrameLayout.
      return new DialogFragmentListBinding((FrameLayout) rootView, dialogRecyclerView);
    }
    // Only one lookup can fail here, so the message always names dialogRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
