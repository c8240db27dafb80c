/*
 * Binds the dialog_fragment_bio_bp_result layout, exposing two buttons and three text views as
 * final fields. A caller can inflate without a parent, inflate into a parent, or bind a view that
 * already exists. Every path ends in bind, which looks up each child by id and stops at the first
 * one that is absent. getRoot returns the top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class BioBpResultDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton again;

    public final TextView dBp;

    public final TextView hr;

    public final TextView sBp;

    public final MaterialButton save;

    public BioBpResultDialogBinding(LinearLayout root, MaterialButton again, TextView dBp,
            TextView hr, TextView sBp, MaterialButton save) {
        this.root = root;
        this.again = again;
        this.dBp = dBp;
        this.hr = hr;
        this.sBp = sBp;
        this.save = save;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BioBpResultDialogBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root view gets no layout params built from its layout
        // attributes. Because attachToRoot is false, the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static BioBpResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent, when given, only supplies layout params here. Attaching happens through
        // addView, so a null parent with attachToRoot true throws NullPointerException.
        View root = inflater.inflate(LayoutIds.dialog_fragment_bio_bp_result, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BioBpResultDialogBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Assigning the id before each lookup means that, after a break, it still holds the id
            // of the first absent view. Views are checked in this order only.
            id = ViewIds.again;
            // The generic result is cast to the declared type on assignment, so a matching id on a
            // view of another class throws ClassCastException.
            MaterialButton again = ViewBindings.findChildViewById(rootView, id);
            if (again == null) {
                break missingId;
            }

            id = ViewIds.dBp;
            TextView dBp = ViewBindings.findChildViewById(rootView, id);
            if (dBp == null) {
                break missingId;
            }

            id = ViewIds.hr;
            TextView hr = ViewBindings.findChildViewById(rootView, id);
            if (hr == null) {
                break missingId;
            }

            id = ViewIds.sBp;
            TextView sBp = ViewBindings.findChildViewById(rootView, id);
            if (sBp == null) {
                break missingId;
            }

            id = ViewIds.save;
            MaterialButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            return new BioBpResultDialogBinding((LinearLayout) rootView, again, dBp, hr, sBp, save);
        }
        // Reached only by a break. It turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
