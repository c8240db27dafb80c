/*
 * Binds the dialog_fragment_marital layout, whose CardView root holds cancel and confirm text
 * views, a RadioGroup, three RadioButtons and an EditText. inflate creates the views and calls
 * bind, which resolves seven ids one at a time. It constructs the binding only when all seven are
 * present; otherwise it throws, naming the first absent id. The fields are final and fixed at
 * construction, so callers read radio and text state straight from them.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentMaritalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RadioButton divorced;

  @NonNull
  public final EditText fertilityContent;

  @NonNull
  public final RadioButton married;

  /**
   * bind only checks that each id exists somewhere under the root, not which view contains which,
   * so nothing here ties the three buttons to this group.
   */
  @NonNull
  public final RadioGroup marryRadioGroup;

  @NonNull
  public final RadioButton unmarried;

  /**
   * Private so instances come only from bind, with every reference already checked as non-null.
   */
  private DialogFragmentMaritalBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull RadioButton divorced,
      @NonNull EditText fertilityContent, @NonNull RadioButton married,
      @NonNull RadioGroup marryRadioGroup, @NonNull RadioButton unmarried) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.divorced = divorced;
    this.fertilityContent = fertilityContent;
    this.married = married;
    this.marryRadioGroup = marryRadioGroup;
    this.unmarried = unmarried;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMaritalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMaritalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_marital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMaritalBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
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

      id = R.id.divorced;
      RadioButton divorced = ViewBindings.findChildViewById(rootView, id);
      if (divorced == null) {
        break missingId;
      }

      id = R.id.fertilityContent;
      EditText fertilityContent = ViewBindings.findChildViewById(rootView, id);
      if (fertilityContent == null) {
        break missingId;
      }

      id = R.id.married;
      RadioButton married = ViewBindings.findChildViewById(rootView, id);
      if (married == null) {
        break missingId;
      }

      id = R.id.marryRadioGroup;
      RadioGroup marryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (marryRadioGroup == null) {
        break missingId;
      }

      id = R.id.unmarried;
      RadioButton unmarried = ViewBindings.findChildViewById(rootView, id);
      if (unmarried == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast needs a CardView root or
      // throws ClassCastException.
      return new DialogFragmentMaritalBinding((CardView) rootView, cancel, confirm, divorced,
          fertilityContent, married, marryRadioGroup, unmarried);
    }
    // id still holds the failed lookup's value; for example, if cancel was found but confirm is
    // missing, the message names confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
