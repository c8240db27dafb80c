/*
 * Binds the alert dialog layout LayoutIds.dialog_fragment_alert, exposing its title and content
 * TextViews and its cancel and confirm MaterialButtons. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view tree they already
 * hold. bind checks the four children in order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AlertDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView alertContent;
    @NonNull
    public final TextView alertTitle;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final MaterialButton confirm;

    public AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView alertContent,
            @NonNull TextView alertTitle, @NonNull MaterialButton cancel, @NonNull MaterialButton confirm) {
        this.rootView = rootView;
        this.alertContent = alertContent;
        this.alertTitle = alertTitle;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent: with null and false the root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_fragment_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id still set to that lookup, skipping
        // the constructor.
        missingId: {
            id = ViewIds.alertContent;
            TextView alertContent = ViewBindings.findChildViewById(rootView, id);
            if (alertContent == null) {
                break missingId;
            }

            id = ViewIds.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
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

            // The root cast requires the layout's root to be a LinearLayout; alertContent is
            // looked up before alertTitle, so when both are absent the message names alertContent.
            return new AlertDialogBinding((LinearLayout) rootView, alertContent, alertTitle, cancel, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
