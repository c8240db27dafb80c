/*
 * Binds the dialog_fragment_white_contact_setting layout, whose root is a LinearLayout, to four
 * TextViews and one RecyclerView. The inflate overloads and direct callers all go through bind.
 * bind resolves the five children by id and builds the instance through the private constructor,
 * or throws naming the first missing one.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentWhiteContactSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addContact;

  /**
   * bind only finds this view; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView contactNumTip;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView notSetYet;

  /**
   * Reached only from bind once all five views are known to be non-null.
   */
  private DialogFragmentWhiteContactSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addContact, @NonNull RecyclerView contactList,
      @NonNull TextView contactNumTip, @NonNull TextView nextStep, @NonNull TextView notSetYet) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.contactList = contactList;
    this.contactNumTip = contactNumTip;
    this.nextStep = nextStep;
    this.notSetYet = notSetYet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWhiteContactSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWhiteContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields the inflated root itself and still gives
    // it layout params for the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_white_contact_setting, parent, false);
    // With attachToParent set to true, a non-null parent is required because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWhiteContactSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addContact;
      TextView addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.contactList;
      // A view with this id that is not a RecyclerView throws ClassCastException on this
      // assignment.
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contactNumTip;
      TextView contactNumTip = ViewBindings.findChildViewById(rootView, id);
      if (contactNumTip == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.notSetYet;
      TextView notSetYet = ViewBindings.findChildViewById(rootView, id);
      if (notSetYet == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogFragmentWhiteContactSettingBinding((LinearLayout) rootView, addContact,
          contactList, contactNumTip, nextStep, notSetYet);
    }
    // If nextStep and notSetYet are both absent, id last held nextStep, so that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
