/*
 * Gives typed access to the two text views of a confirm-disagree dialog layout, whose top view is
 * a CardView. The inflate overloads inflate the layout and pass its top view to bind. bind finds
 * checkProtocol and then stillDisagree, and it constructs the instance only if both are present.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentConfirmDisagreeBinding implements ViewBinding {
  /**
   * Cast to CardView in bind, so the layout's top view must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView checkProtocol;

  @NonNull
  public final TextView stillDisagree;

  private DialogFragmentConfirmDisagreeBinding(@NonNull CardView rootView,
      @NonNull TextView checkProtocol, @NonNull TextView stillDisagree) {
    this.rootView = rootView;
    this.checkProtocol = checkProtocol;
    this.stillDisagree = stillDisagree;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmDisagreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmDisagreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind. If attachToParent is true, the root
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_disagree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmDisagreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If checkProtocol is missing, the break skips the stillDisagree lookup and the exception
    // names checkProtocol.
    missingId: {
      id = R.id.checkProtocol;
      TextView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.stillDisagree;
      TextView stillDisagree = ViewBindings.findChildViewById(rootView, id);
      if (stillDisagree == null) {
        break missingId;
      }

      return new DialogFragmentConfirmDisagreeBinding((CardView) rootView, checkProtocol,
          stillDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
