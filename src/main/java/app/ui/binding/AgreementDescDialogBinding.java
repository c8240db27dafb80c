/*
 * Gives typed access to the seven views of the agreement dialog layout, so callers use fields
 * instead of looking each view up. Both inflate methods inflate the layout and then call bind, and
 * callers holding an already inflated tree can call bind directly. bind finds six child views by
 * id and builds the instance only when all of them are present. A missing child stops binding with
 * a NullPointerException that names the resource id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for {@code dialog_fragment_agreement_desc}. */
public final class AgreementDescDialogBinding implements ViewBinding {
    /**
     * Top of the inflated tree, and what getRoot returns; bind casts the passed view to
     * LinearLayout, so a layout with any other root type fails with ClassCastException.
     */
    public final LinearLayout root;
    public final MaterialButton agree;

    public final TextView agreementContent;

    public final FlexboxLayout checkFull;

    public final TextView privacyPolicy;

    public final MaterialButton quit;

    public final TextView userProtcol;

    public AgreementDescDialogBinding(LinearLayout root,
            MaterialButton agree,
            TextView agreementContent,
            FlexboxLayout checkFull,
            TextView privacyPolicy,
            MaterialButton quit,
            TextView userProtcol) {
        this.root = root;
        this.agree = agree;
        this.agreementContent = agreementContent;
        this.checkFull = checkFull;
        this.privacyPolicy = privacyPolicy;
        this.quit = quit;
        this.userProtcol = userProtcol;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload with no parent, so nothing is attached and the root gets no layout
     * params from a container.
     */
    public static AgreementDescDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AgreementDescDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent only supplies layout params, and
        // attaching is done by hand below. When attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(LayoutIds.dialog_fragment_agreement_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgreementDescDialogBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break out of this labelled block leaves id
        // holding the first view that was not found. The lookup order therefore decides which id
        // the error reports.
        missingId: {
            id = ViewIds.agree;
            MaterialButton agree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = ViewIds.agreementContent;
            TextView agreementContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = ViewIds.checkFull;
            FlexboxLayout checkFull = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkFull == null) {
                break missingId;
            }

            id = ViewIds.privacyPolicy;
            TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = ViewIds.quit;
            MaterialButton quit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (quit == null) {
                break missingId;
            }

            id = ViewIds.userProtcol;
            TextView userProtcol = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userProtcol == null) {
                break missingId;
            }

            return new AgreementDescDialogBinding((LinearLayout) rootView, agree, agreementContent,
                checkFull, privacyPolicy, quit, userProtcol);
        }
        // Reached only through a break. For example, a layout with the first four views but no
        // quit breaks at the quit step, and the message carries the quit id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
