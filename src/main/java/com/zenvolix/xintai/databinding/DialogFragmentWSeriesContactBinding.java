/*
 * Gives typed access to the dialog_fragment_w_series_contact layout, whose root is a CardView. It
 * exposes eight children: three TextViews, two EditTexts, two ImageViews and a MaterialCheckBox.
 * Inflation through either inflate overload always passes through bind, which looks up the
 * children in the order cancel, confirm, contactTitle, name, phone, selectName,
 * selectPhoneContact, sosCheck. It stops at the first id that is not found and throws. Only a
 * fully resolved set reaches the private constructor, so no field of an instance is ever null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DialogFragmentWSeriesContactBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, which requires the inflated root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView selectName;

  @NonNull
  public final ImageView selectPhoneContact;

  @NonNull
  public final MaterialCheckBox sosCheck;

  /**
   * Private, with bind as its only caller, so each argument has already been null-checked.
   */
  private DialogFragmentWSeriesContactBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView contactTitle, @NonNull EditText name,
      @NonNull EditText phone, @NonNull ImageView selectName,
      @NonNull ImageView selectPhoneContact, @NonNull MaterialCheckBox sosCheck) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contactTitle = contactTitle;
    this.name = name;
    this.phone = phone;
    this.selectName = selectName;
    this.selectPhoneContact = selectPhoneContact;
    this.sosCheck = sosCheck;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWSeriesContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWSeriesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the new root. The parent, when given, only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_w_series_contact, parent, false);
    // parent must not be null here, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWSeriesContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.selectName;
      ImageView selectName = ViewBindings.findChildViewById(rootView, id);
      if (selectName == null) {
        break missingId;
      }

      id = R.id.selectPhoneContact;
      ImageView selectPhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneContact == null) {
        break missingId;
      }

      id = R.id.sosCheck;
      // A view with this id that is not a MaterialCheckBox fails the implicit cast on assignment
      // with ClassCastException.
      MaterialCheckBox sosCheck = ViewBindings.findChildViewById(rootView, id);
      if (sosCheck == null) {
        break missingId;
      }

      // The root cast to CardView happens only after every child lookup has succeeded.
      return new DialogFragmentWSeriesContactBinding((CardView) rootView, cancel, confirm,
          contactTitle, name, phone, selectName, selectPhoneContact, sosCheck);
    }
    // For example, if selectName and sosCheck are both missing, the lookups end at selectName, so
    // the message names selectName and not sosCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
