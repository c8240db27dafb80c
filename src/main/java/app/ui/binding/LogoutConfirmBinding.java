/*
 * Gives typed access to the three required children of the layout
 * LayoutIds.fragment_logout_confirm. inflateAndAttach inflates the layout, optionally attaches the
 * root, then calls bind. bind finds cancel, cancelAccount and lmAppBar by id and wraps them with
 * the LinearLayout root, throwing with the missing id's resource name if any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LogoutConfirmBinding implements ViewBinding {
    public final MaterialButton cancel;

    public final MaterialButton cancelAccount;

    public final LmAppBar lmAppBar;

    public final LinearLayout root;

    public LogoutConfirmBinding(final LinearLayout root, final MaterialButton cancel, final MaterialButton cancelAccount, final LmAppBar lmAppBar) {
        this.root = root;
        this.cancel = cancel;
        this.cancelAccount = cancelAccount;
        this.lmAppBar = lmAppBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * id is updated before each lookup, so when a lookup returns null the throw below names
     * exactly that view.
     */
    public static LogoutConfirmBinding bind(View view) {
        int id = ViewIds.cancel;
        MaterialButton cancel = ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = ViewIds.cancelAccount;
            MaterialButton cancelAccount = ViewBindings.findChildViewById(view, id);
            if (cancelAccount != null) {
                id = ViewIds.lmAppBar;
                LmAppBar lmAppBar = ViewBindings.findChildViewById(view, id);
                if (lmAppBar != null) {
                    // The root is the view itself cast to LinearLayout, not a child lookup;
                    // another root type throws ClassCastException.
                    return new LogoutConfirmBinding((LinearLayout) view, cancel, cancelAccount, lmAppBar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LogoutConfirmBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout root; a parent, if given, only
        // provides LayoutParams, and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_logout_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
