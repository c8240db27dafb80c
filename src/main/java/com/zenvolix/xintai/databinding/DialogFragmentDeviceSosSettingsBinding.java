/*
 * Binds the SOS settings dialog layout to typed fields: a LinearLayout root holding a finish
 * label, a not-set-yet label and three phone-number EditText fields. Both inflate methods end in
 * bind, and callers can also pass an already inflated view to bind directly. bind looks up every
 * child by id and only then builds the object, so a returned binding has all five views non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentDeviceSosSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finish;

  @NonNull
  public final EditText firstPhoneNum;

  @NonNull
  public final TextView notSetYet;

  @NonNull
  public final EditText secondPhoneNum;

  @NonNull
  public final EditText thirdPhoneNum;

  /**
   * Private, so an instance comes only from bind, after every lookup has succeeded.
   */
  private DialogFragmentDeviceSosSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finish, @NonNull EditText firstPhoneNum, @NonNull TextView notSetYet,
      @NonNull EditText secondPhoneNull, @NonNull EditText thirdPhoneNum) {
    this.rootView = rootView;
    this.finish = finish;
    this.firstPhoneNum = firstPhoneNum;
    this.notSetYet = notSetYet;
    this.secondPhoneNum = secondPhoneNull;
    this.thirdPhoneNum = thirdPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDeviceSosSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeviceSosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the root's layout
    // attributes without adding the view. The add is done just below, so attachToParent true needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_device_sos_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeviceSosSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order. If both finish and notSetYet are missing, id still holds
    // R.id.finish when the block is left, so the message names finish.
    missingId: {
      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.firstPhoneNum;
      EditText firstPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneNum == null) {
        break missingId;
      }

      id = R.id.notSetYet;
      TextView notSetYet = ViewBindings.findChildViewById(rootView, id);
      if (notSetYet == null) {
        break missingId;
      }

      id = R.id.secondPhoneNum;
      EditText secondPhoneNull = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneNull == null) {
        break missingId;
      }

      id = R.id.thirdPhoneNum;
      EditText thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout. Any other type fails here with
      // ClassCastException, even when all five children were found.
      return new DialogFragmentDeviceSosSettingsBinding((LinearLayout) rootView, finish,
          firstPhoneNum, notSetYet, secondPhoneNull, thirdPhoneNum);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
