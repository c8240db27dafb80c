/*
 * Binds the device contact dialog layout, whose root is a CardView, to typed fields for its title,
 * its name and phone inputs, the row holding the name field, and the cancel and confirm text
 * views. inflate builds the view from dialog_fragment_device_contact and passes it to bind. bind
 * looks up the six children in a fixed order and only then constructs the binding, so every field
 * is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentDeviceContactBinding implements RootViewProvider {
  public final TextView cancel;

  public final TextView confirm;

  public final CardView rootView;

  public final TextView contactTitle;

  public final EditText name;

  public final LinearLayout nameLayout;

  public final EditText phone;

  public DialogFragmentDeviceContactBinding(CardView root, TextView cancel, TextView confirm, TextView contactTitle, EditText name,
      LinearLayout nameLayout, EditText phone) {
    this.rootView = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contactTitle = contactTitle;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogFragmentDeviceContactBinding inflate(LayoutInflater inflater) {
    // One-argument form: there is no parent, so the view is returned unattached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static DialogFragmentDeviceContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView itself; when attachToParent is set
    // the view is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(LayoutIds.dialog_fragment_device_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentDeviceContactBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.cancel;
      TextView cancel;
      cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      TextView confirm;
      confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.contactTitle;
      TextView contactTitle;
      contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = ViewIds.name;
      EditText name;
      name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.nameLayout;
      LinearLayout nameLayout;
      nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.phone;
      EditText phone;
      phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new DialogFragmentDeviceContactBinding((CardView) rootView, cancel, confirm, contactTitle, name, nameLayout, phone);
    }
    // id still holds the last value tried, so the name reported is that of the first absent child;
    // for example, if confirm and phone are both missing, only confirm's resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
