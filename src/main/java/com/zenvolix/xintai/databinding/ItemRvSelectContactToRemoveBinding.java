/*
 * Gives typed access to a contact row used for choosing contacts: a ConstraintLayout root with a
 * check image and text views for name, phone and status. inflate builds the tree and delegates to
 * bind. bind finds all four children, or throws naming the first missing one. One of the ids comes
 * from a library's resource class rather than this app's.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvSelectContactToRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a CheckBox widget, so any checked look comes from the image the caller sets.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactStatus;

  private ItemRvSelectContactToRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView contactName, @NonNull TextView contactPhone,
      @NonNull TextView contactStatus) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactStatus = contactStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSelectContactToRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSelectContactToRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the following branch; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_rv_select_contact_to_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSelectContactToRemoveBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The id constant is read from com.drake.brv.R instead of the app's R, so the layout must
      // give the image the id named checkbox from that library. Changing it to an app-local id
      // needs both this line and the layout to change.
      id = com.drake.brv.R.id.checkbox;
      // The result is cast to ImageView on assignment; a view of another class under this id
      // throws ClassCastException.
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Reached only after the library-owned checkbox id was found; from here on, ids come from
      // the app's own R.
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactStatus;
      TextView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      return new ItemRvSelectContactToRemoveBinding((ConstraintLayout) rootView, checkbox,
          contactName, contactPhone, contactStatus);
    }
    // The name is resolved by the view's Resources, so a library-owned id is named with that
    // library's resource package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
