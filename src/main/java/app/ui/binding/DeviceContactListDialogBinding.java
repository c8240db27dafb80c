/*
 * Binds the contact-list dialog layout, a LinearLayout root holding a cancel button and a
 * RecyclerView. Both inflate methods end in bind, which fetches the two children by id and throws
 * a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for {@code dialog_device_contact_list}. */
public final class DeviceContactListDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton cancel;

    public final RecyclerView rvContact;

    public DeviceContactListDialogBinding(LinearLayout root,
            MaterialButton cancel,
            RecyclerView rvContact) {
        this.root = root;
        this.cancel = cancel;
        this.rvContact = rvContact;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent; the result is detached and has no layout params from a container.
     */
    public static DeviceContactListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceContactListDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true; a null parent
        // combined with a true flag makes addView throw.
        View root = inflater.inflate(LayoutIds.dialog_device_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceContactListDialogBinding bind(View rootView) {
        int id;
        // Lookups run cancel, then rvContact. If cancel is absent, id still holds the cancel id
        // when the block is left, so that is the name reported even when rvContact is missing too.
        missingId: {
            id = ViewIds.cancel;
            MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = ViewIds.rvContact;
            RecyclerView rvContact = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvContact == null) {
                break missingId;
            }

            // Both lookups succeeded, so neither child field is null; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new DeviceContactListDialogBinding((LinearLayout) rootView, cancel, rvContact);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
