/*
 * Holds typed references to a dialog layout with a title, a text input, and confirm and cancel
 * buttons, all inside a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by ID and either returns a complete binding or throws. getRoot hands back the same root
 * view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class InputDialogBinding implements RootViewProvider {
    public final LinearLayout root;

    public final MaterialButton cancel;

    public final MaterialButton confirm;

    public final EditText editInput;

    public final TextView title;

    public InputDialogBinding(LinearLayout root, MaterialButton cancel, MaterialButton confirm, EditText editInput,
            TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.editInput = editInput;
        this.title = title;
    }

    public static InputDialogBinding bind(View view) {
        // Tracks the ID currently being resolved. The nested checks stop at the first null and
        // leave that ID here for the error message after the if chain.
        int id;
        id = ViewIds.cancel;
        MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = ViewIds.confirm;
            MaterialButton confirm = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (confirm != null) {
                id = ViewIds.editInput;
                EditText editInput = (EditText) ViewBindings.findChildViewById(view, id);
                if (editInput != null) {
                    id = ViewIds.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // Casting the passed view to LinearLayout assumes the layout root is one.
                        // Any other root type throws here even though all children were found.
                        return new InputDialogBinding((LinearLayout) view, cancel, confirm,
                                editInput, title);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent. Passing null and false gives a detached view without parent
     * layout parameters, and the addView call that would need a parent is never reached.
     */
    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_fragment_input, parent, false);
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
