/*
 * Gives typed access to the views of the dialog_fragment_tw_contact layout, whose root is a
 * CardView. Both inflate overloads end in bind, and callers can also call bind directly on a root
 * they already have. bind finds seven child views by id and passes them to the private
 * constructor, so an instance exists only when every child was found. Its fields are final and
 * never change after construction.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogFragmentTwContactBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView delete;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final SwitchMaterial sosSwitch;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private DialogFragmentTwContactBinding(@NonNull CardView rootView,
      @NonNull TextView contactTitle, @NonNull TextView delete, @NonNull EditText name,
      @NonNull LinearLayout nameLayout, @NonNull EditText phone, @NonNull TextView saveSetting,
      @NonNull SwitchMaterial sosSwitch) {
    this.rootView = rootView;
    this.contactTitle = contactTitle;
    this.delete = delete;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
    this.saveSetting = saveSetting;
    this.sosSwitch = sosSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTwContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTwContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with attach set to
    // true returns the parent rather than the new root. The parent is still passed so that the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.dialog_fragment_tw_contact, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTwContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.sosSwitch;
      SwitchMaterial sosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sosSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when all seven
      // children were found.
      return new DialogFragmentTwContactBinding((CardView) rootView, contactTitle, delete, name,
          nameLayout, phone, saveSetting, sosSwitch);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // delete and phone are both absent, the lookups stop at delete and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
