/*
 * Binds the four text views of this authorization result dialog layout (cancel, content, title and
 * to_authorize) under a ConstraintLayout root. The inflate methods inflate the layout and hand the
 * root to bind. bind resolves the ids in that order and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentHuaweiAuthResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toAuthorize;

  /**
   * Receives only non-null views from bind, so the public fields can be used without null checks.
   */
  private DialogFragmentHuaweiAuthResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView title,
      @NonNull TextView toAuthorize) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.title = title;
    this.toAuthorize = toAuthorize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogFragmentHuaweiAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHuaweiAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout parameters here. The addView
    // below does the attaching when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_huawei_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHuaweiAuthResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_authorize;
      TextView toAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (toAuthorize == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new DialogFragmentHuaweiAuthResultBinding((ConstraintLayout) rootView, cancel, content,
          title, toAuthorize);
    }
    // Reached only through a break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
