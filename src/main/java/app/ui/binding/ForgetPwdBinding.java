/*
 * Binds the views of a LinearLayout-rooted layout with an account field, an auth code field, a
 * button to request the code, an app bar and a next-step button. inflate creates the view tree and
 * passes its root to bind. bind resolves the five children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. getRoot returns the view bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ForgetPwdBinding implements RootViewProvider {
    public final LinearLayout root;

    public final EditText authCode;

    public final EditText editAccount;

    public final MaterialButton getAuthCode;

    public final LmAppBar lmAppBar;

    public final MaterialButton nextStep;

    public ForgetPwdBinding(LinearLayout root, EditText authCode, EditText editAccount,
            MaterialButton getAuthCode, LmAppBar lmAppBar, MaterialButton nextStep) {
        this.root = root;
        this.authCode = authCode;
        this.editAccount = editAccount;
        this.getAuthCode = getAuthCode;
        this.lmAppBar = lmAppBar;
        this.nextStep = nextStep;
    }

    public static ForgetPwdBinding bind(View view) {
        int id;
        id = ViewIds.authCode;
        EditText authCode = (EditText) ViewBindings.findChildViewById(view, id);
        if (authCode != null) {
            id = ViewIds.editAccount;
            EditText editAccount = (EditText) ViewBindings.findChildViewById(view, id);
            if (editAccount != null) {
                id = ViewIds.getAuthCode;
                MaterialButton getAuthCode = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (getAuthCode != null) {
                    id = ViewIds.lmAppBar;
                    LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
                    if (lmAppBar != null) {
                        id = ViewIds.nextStep;
                        MaterialButton nextStep = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (nextStep != null) {
                            // root is the passed view cast to LinearLayout, not a looked-up child,
                            // so a different root type throws ClassCastException here.
                            return new ForgetPwdBinding((LinearLayout) view, authCode, 
                                    editAccount, getAuthCode, lmAppBar, nextStep);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id still holds that lookup's ID, and
        // getResourceName turns it into a readable resource name for the message. For example, a
        // missing next-step button is reported by its resource name rather than as a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root. When
        // attachToParent is true the root is added to parent afterwards, which requires parent to
        // be non-null.
        View root = inflater.inflate(LayoutIds.fragment_forget_pwd1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
