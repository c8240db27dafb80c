/*
 * Binds the F-series delete-whitelist-contact dialog to typed fields: a CardView root with a
 * RecyclerView contact list, a title, a cannot-delete hint, and cancel and confirm-delete labels.
 * Every creation path ends in bind, which resolves the five ids in turn. It stops at the first
 * absent one and throws a NullPointerException with its resource name; otherwise it builds a
 * binding whose fields are all non-null. The binding sets no text, adapter or visibility; it only
 * exposes the views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentFSeriesDeleteWhiteListContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView canNotDelHint;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmDelete;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView contactTitle;

  /**
   * Private; its five view arguments arrive in the same order bind looks them up.
   */
  private DialogFragmentFSeriesDeleteWhiteListContactBinding(@NonNull CardView rootView,
      @NonNull TextView canNotDelHint, @NonNull TextView cancel, @NonNull TextView confirmDelete,
      @NonNull RecyclerView contactList, @NonNull TextView contactTitle) {
    this.rootView = rootView;
    this.canNotDelHint = canNotDelHint;
    this.cancel = cancel;
    this.confirmDelete = confirmDelete;
    this.contactList = contactList;
    this.contactTitle = contactTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFSeriesDeleteWhiteListContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form is inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFSeriesDeleteWhiteListContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching, if requested, follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_f_series_delete_white_list_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFSeriesDeleteWhiteListContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // can_not_del_hint is the first lookup, so a layout lacking it fails with its name even if
    // other views are missing too.
    missingId: {
      id = R.id.can_not_del_hint;
      TextView canNotDelHint = ViewBindings.findChildViewById(rootView, id);
      if (canNotDelHint == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirmDelete;
      TextView confirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (confirmDelete == null) {
        break missingId;
      }

      id = R.id.contactList;
      // The RecyclerView is found like any other view; its adapter and layout manager are not set
      // here.
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView.
      return new DialogFragmentFSeriesDeleteWhiteListContactBinding((CardView) rootView,
          canNotDelHint, cancel, confirmDelete, contactList, contactTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
