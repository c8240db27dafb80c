/*
 * Binds the reconnect dialog layout: a LinearLayout root with a title text and two
 * MaterialButtons. Both inflate methods inflate the layout detached, add it to the parent only on
 * request and finish in bind. bind resolves alertTitle, cancel and confirm in that order, and the
 * first one it cannot find ends binding with a NullPointerException carrying that id's resource
 * name.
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

/** View binding for {@code dialog_home_reconnect}. */
public final class HomeReconnectDialogBinding implements ViewBinding {
    /**
     * getRoot returns this view; bind casts the passed view to LinearLayout, so a layout with
     * another root type throws ClassCastException.
     */
    public final LinearLayout root;
    public final TextView alertTitle;

    public final MaterialButton cancel;

    public final MaterialButton confirm;

    public HomeReconnectDialogBinding(LinearLayout root,
            TextView alertTitle,
            MaterialButton cancel,
            MaterialButton confirm) {
        this.root = root;
        this.alertTitle = alertTitle;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Overload without a parent; the returned root is unattached.
     */
    public static HomeReconnectDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeReconnectDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when a parent is given, so that parent only
        // supplies layout params; attaching then happens by hand, and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_home_reconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeReconnectDialogBinding bind(View rootView) {
        int id;
        // id always holds the id currently being looked up. If alertTitle is present but cancel is
        // not, the block is left with id equal to ViewIds.cancel, and confirm is never checked.
        missingId: {
            id = ViewIds.alertTitle;
            TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = ViewIds.cancel;
            MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = ViewIds.confirm;
            MaterialButton confirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views, so none of the child fields is
            // null.
            return new HomeReconnectDialogBinding((LinearLayout) rootView, alertTitle, cancel, confirm);
        }
        // Resolves the failing id to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
