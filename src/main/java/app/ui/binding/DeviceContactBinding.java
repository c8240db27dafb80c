/*
 * Binds the dialog_device_contact layout: a LinearLayout root with seven required children, among
 * them the name and phone EditText fields and the close, delete and save controls. Both inflate
 * overloads create the view tree and pass it to bind, which resolves each child by ID in
 * declaration order and throws on the first one missing. The resulting object is immutable and
 * only exposes the views; it holds no logic for reading or checking the entered text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class DeviceContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView close;

  public final TextView contactTitle;

  public final MaterialButton delete;

  public final EditText name;

  public final LinearLayout nameLayout;

  public final EditText phone;

  public final MaterialButton save;

  public DeviceContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView contactTitle, @NonNull MaterialButton delete, @NonNull EditText name,
      @NonNull LinearLayout nameLayout, @NonNull EditText phone, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.close = close;
    this.contactTitle = contactTitle;
    this.delete = delete;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment; the root element's layout_ attributes are
    // then not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, and the caller's attach choice is
    // applied by the explicit addView below.
    View root = inflater.inflate(LayoutIds.dialog_device_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContactBinding bind(@NonNull View rootView) {
    // Always names the lookup in progress; if close is the missing view, the message below names
    // close's ID.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = ViewIds.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ViewIds.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here, after
      // all seven lookups have succeeded.
      return new DeviceContactBinding((LinearLayout) rootView, close, contactTitle, delete, name,
          nameLayout, phone, save);
    }
    // getResourceName gives the readable package:id/entry name of the failed ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
