/*
 * Binds the dialog_fragment_input_active_code layout, whose root is a CardView, to six typed
 * fields. These are the cancel and confirm text views, an input_content EditText, the mac_address
 * and title text views, and a to_scan image. inflate produces the view tree and passes it to bind;
 * bind can also be used on a root inflated elsewhere. The lookups run in declaration order, and
 * the first one that fails ends binding with an exception naming that id.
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

public final class DialogFragmentInputActiveCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Editable field bound from input_content. The binding does not read or check its text.
   */
  @NonNull
  public final EditText inputContent;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toScan;

  /**
   * Private constructor that bind calls once all six views have been found.
   */
  private DialogFragmentInputActiveCodeBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText inputContent, @NonNull TextView macAddress,
      @NonNull TextView title, @NonNull ImageView toScan) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.inputContent = inputContent;
    this.macAddress = macAddress;
    this.title = title;
    this.toScan = toScan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInputActiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching is done by a direct
   * addView call.
   */
  @NonNull
  public static DialogFragmentInputActiveCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind needs in order
    // to cast it to CardView.
    View root = inflater.inflate(R.layout.dialog_fragment_input_active_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInputActiveCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup so the exception below can name it. For example, with
    // mac_address missing, the title and to_scan lookups never run.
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

      id = R.id.input_content;
      EditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.mac_address;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_scan;
      ImageView toScan = ViewBindings.findChildViewById(rootView, id);
      if (toScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new DialogFragmentInputActiveCodeBinding((CardView) rootView, cancel, confirm,
          inputContent, macAddress, title, toScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
