/*
 * Binds the dialog_fragment_ble_request layout, a LinearLayout root, to a title text, a content
 * text, a bottomLayout LinearLayout and cancel and confirm texts. inflate creates the views, and
 * bind looks up the five children in order. bind builds the binding only if all exist and
 * otherwise throws with the name of the first absent id.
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

public final class DialogFragmentBleRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final TextView alertTitle;

  /**
   * Resolved by id from the root like every other field; cancel and confirm are looked up
   * separately from it.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  private DialogFragmentBleRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertContent, @NonNull TextView alertTitle,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertTitle = alertTitle;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBleRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than in the inflater, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_fragment_ble_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBleRequestBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves the missing view's id for the
    // error message.
    missingId: {
      id = R.id.alertContent;
      TextView alertContent = ViewBindings.findChildViewById(rootView, R.id.alertContent);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, R.id.alertTitle);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogFragmentBleRequestBinding((LinearLayout) rootView, alertContent, alertTitle,
          bottomLayout, cancel, confirm);
    }
    // Reached only via break; the NullPointerException carries the resource name rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
