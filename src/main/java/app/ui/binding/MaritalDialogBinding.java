/*
 * Holds typed references to the views of the layout LayoutIds.dialog_fragment_marital, whose root
 * is a CardView. Callers either inflate through inflate or inflateAndAttach, or bind an existing
 * hierarchy directly. Every path ends in bind, which resolves seven required children by id and
 * fails with a NullPointerException naming the first absent one. The radio buttons and
 * marryRadioGroup are separate lookups, so bind does not check that the buttons sit inside the
 * group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MaritalDialogBinding implements ViewBinding {
    public final TextView cancel;

    public final TextView confirm;

    public final RadioButton divorced;

    public final EditText fertilityContent;

    public final RadioButton married;

    public final RadioGroup marryRadioGroup;

    /**
     * Root CardView, obtained by casting the view handed to bind rather than by an id lookup.
     */
    public final CardView root;

    public final RadioButton unmarried;

    public MaritalDialogBinding(final CardView root, final TextView cancel, final TextView confirm, final RadioButton divorced, final EditText fertilityContent, final RadioButton married, final RadioGroup marryRadioGroup, final RadioButton unmarried) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.divorced = divorced;
        this.fertilityContent = fertilityContent;
        this.married = married;
        this.marryRadioGroup = marryRadioGroup;
        this.unmarried = unmarried;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Lookup order is cancel, confirm, divorced, fertilityContent, married, marryRadioGroup,
     * unmarried; the failure message names the first of these that is missing.
     */
    public static MaritalDialogBinding bind(View view) {
        int id = ViewIds.cancel;
        TextView cancel = ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = ViewIds.confirm;
            TextView confirm = ViewBindings.findChildViewById(view, id);
            if (confirm != null) {
                id = ViewIds.divorced;
                RadioButton divorced = ViewBindings.findChildViewById(view, id);
                if (divorced != null) {
                    id = ViewIds.fertilityContent;
                    EditText fertilityContent = ViewBindings.findChildViewById(view, id);
                    if (fertilityContent != null) {
                        id = ViewIds.married;
                        RadioButton married = ViewBindings.findChildViewById(view, id);
                        if (married != null) {
                            id = ViewIds.marryRadioGroup;
                            RadioGroup marryRadioGroup = ViewBindings.findChildViewById(view, id);
                            if (marryRadioGroup != null) {
                                id = ViewIds.unmarried;
                                RadioButton unmarried = ViewBindings.findChildViewById(view, id);
                                if (unmarried != null) {
                                    // All seven children were found. The cast on view throws
                                    // ClassCastException if the root is not a CardView.
                                    return new MaritalDialogBinding((CardView) view, cancel, confirm, divorced, fertilityContent, married, marryRadioGroup, unmarried);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
     * is returned detached.
     */
    public static MaritalDialogBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static MaritalDialogBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here; the optional addView below lets bind receive the root
        // instead of the parent.
        View root = inflater.inflate(LayoutIds.dialog_fragment_marital, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
