/*
 * Exposes the views of the dialog_fragment_ble_request layout: a title, content text, a bottom
 * LinearLayout, and cancel and confirm buttons. The single-argument inflate passes a null parent
 * and no attach. The three-argument inflate can add the root to a parent. Both hand the inflated
 * view to bind, which checks each child by id in a fixed order and throws for the first one that
 * is absent. The constructor stores the references, and getRoot returns the top-level
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BleRequestDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView alertContent;

    public final TextView alertTitle;

    /**
     * A child LinearLayout found by id. It is not the root.
     */
    public final LinearLayout bottomLayout;

    public final MaterialButton cancel;

    public final MaterialButton confirm;

    public BleRequestDialogBinding(LinearLayout root, TextView alertContent, TextView alertTitle,
            LinearLayout bottomLayout, MaterialButton cancel, MaterialButton confirm) {
        this.root = root;
        this.alertContent = alertContent;
        this.alertTitle = alertTitle;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BleRequestDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root's
        // own layout size attributes are not applied as params. The view stays unattached.
        return inflate(inflater, null, false);
    }

    public static BleRequestDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent only guides layout params during inflation. Attachment is done separately
        // below, which requires a non-null parent when attachToRoot is true.
        View root = inflater.inflate(LayoutIds.dialog_fragment_ble_request, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BleRequestDialogBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id is set before the lookup so that a break carries the id of the view that was
            // not found.
            id = ViewIds.alertContent;
            // The view is cast to TextView on assignment. A view with this id of another type
            // throws ClassCastException, not the NullPointerException below.
            TextView alertContent = ViewBindings.findChildViewById(rootView, id);
            if (alertContent == null) {
                break missingId;
            }

            id = ViewIds.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = ViewIds.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ViewIds.cancel;
            MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = ViewIds.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // All five children were found. The cast to LinearLayout throws ClassCastException if
            // the top view has another type.
            return new BleRequestDialogBinding((LinearLayout) rootView, alertContent, alertTitle,
                    bottomLayout, cancel, confirm);
        }
        // Runs only after a break. The id becomes its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
