/*
 * Gives typed access to the account screen's app bar, two text views and button, so callers need
 * not repeat id lookups. inflate builds the tree from the account layout and passes its root to
 * bind. bind resolves every child once and returns them together. A failed lookup throws an
 * exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AccountBinding implements ViewBinding {

    public final LinearLayout root;

    public final LmAppBar lmAppBar;

    public final TextView phoneNum;

    public final TextView setPwd;

    public final MaterialButton unregister;

    public AccountBinding(
            LinearLayout root,
            LmAppBar lmAppBar,
            TextView phoneNum,
            TextView setPwd,
            MaterialButton unregister
    ) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.phoneNum = phoneNum;
        this.setPwd = setPwd;
        this.unregister = unregister;
    }

    /**
     * Each step moves id forward before searching, so on failure id names the first absent view.
     * If phoneNum is missing, setPwd and unregister are never searched and the message cites
     * phoneNum.
     */
    public static AccountBinding bind(View root) {
        int id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
        if (lmAppBar != null) {
            id = ViewIds.phoneNum;
            TextView phoneNum = ViewBindings.findChildViewById(root, id);
            if (phoneNum != null) {
                id = ViewIds.setPwd;
                TextView setPwd = ViewBindings.findChildViewById(root, id);
                if (setPwd != null) {
                    id = ViewIds.unregister;
                    MaterialButton unregister = ViewBindings.findChildViewById(root, id);
                    if (unregister != null) {
                        return new AccountBinding((LinearLayout) root, lmAppBar, phoneNum, setPwd, unregister);
                    }
                }
            }
        }
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    public static AccountBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the new root rather than parent, while parent
        // still supplies layout params. Attaching by hand then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }
}
