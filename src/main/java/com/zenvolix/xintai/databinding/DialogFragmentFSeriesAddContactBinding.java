/*
 * Binds the F-series add-contact dialog to typed fields: a CardView root with cancel and confirm
 * labels, a title, a name EditText, a LinearLayout nameLayout and a phone EditText. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves all six ids in order and
 * either builds the binding or throws naming the first id it could not find. The binding holds
 * view references only, not entered values; any text stays in the EditText fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentFSeriesAddContactBinding implements ViewBinding {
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
  public final LinearLayout nameLayout;

  @NonNull
  public final EditText phone;

  /**
   * Private; only bind calls it, after all six lookups succeed.
   */
  private DialogFragmentFSeriesAddContactBinding(@NonNull CardView rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView contactTitle,
      @NonNull EditText name, @NonNull LinearLayout nameLayout, @NonNull EditText phone) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contactTitle = contactTitle;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFSeriesAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFSeriesAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterward keeps one path into bind. attachToParent
    // true requires parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_f_series_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFSeriesAddContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks follow the field order. If name and phone are both missing, id is R.id.name when the
    // block is left, so the error names name.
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

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast to CardView, which throws ClassCastException if the layout root is
      // another type.
      return new DialogFragmentFSeriesAddContactBinding((CardView) rootView, cancel, confirm,
          contactTitle, name, nameLayout, phone);
    }
    // getResourceName gives the full package:id/entry form; for a failed third lookup it ends in
    // id/contact_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
