/*
 * Binds the fragment_relative_label_select layout, exposing a RecyclerView, a commit button, an
 * app bar and an EditText as typed final fields. inflate creates the layout and passes it to bind.
 * bind finds the four children by id in the constructor's order, throws for the first one that is
 * absent, and otherwise builds the binding with the root cast to LinearLayout. getRoot returns
 * that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class RelativeLabelSelectBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView aliasList;

    public final MaterialButton commit;

    public final LmAppBar lmAppBar;

    /**
     * Declared as EditText, so a view with this id of any other type makes bind throw
     * ClassCastException.
     */
    public final EditText relationShipEditText;

    public RelativeLabelSelectBinding(LinearLayout root, RecyclerView aliasList,
            MaterialButton commit, LmAppBar lmAppBar, EditText relationShipEditText) {
        this.root = root;
        this.aliasList = aliasList;
        this.commit = commit;
        this.lmAppBar = lmAppBar;
        this.relationShipEditText = relationShipEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RelativeLabelSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating against the parent without attaching lets the root get its layout params. The
        // view is added separately below only when requested, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_relative_label_select, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RelativeLabelSelectBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break the id names the first absent
            // view. Later absent views are not reported.
            id = ViewIds.aliasList;
            // The generic result is cast to RecyclerView on assignment, so a view with this id of
            // another type throws ClassCastException.
            RecyclerView aliasList = ViewBindings.findChildViewById(rootView, id);
            if (aliasList == null) {
                break missingId;
            }

            id = ViewIds.commit;
            MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.relationShipEditText;
            EditText relationShipEditText = ViewBindings.findChildViewById(rootView, id);
            if (relationShipEditText == null) {
                break missingId;
            }

            return new RelativeLabelSelectBinding((LinearLayout) rootView, aliasList, commit,
                    lmAppBar, relationShipEditText);
        }
        // Only reached by a break. The id is converted to its resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
