/*
 * Binds the fragment_bio_bp_detecting layout, exposing a label, an app bar and a stop button as
 * typed final fields. inflate creates the layout and passes it to bind. bind finds the three
 * children by id and throws NullPointerException naming the first one that is absent. getRoot
 * returns the LinearLayout at the top of the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BioBpDetectingBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView dataLabel;

    public final LmAppBar lmAppBar;

    public final MaterialButton stop;

    public BioBpDetectingBinding(LinearLayout root, TextView dataLabel, LmAppBar lmAppBar,
            MaterialButton stop) {
        this.root = root;
        this.dataLabel = dataLabel;
        this.lmAppBar = lmAppBar;
        this.stop = stop;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BioBpDetectingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating against the parent without attaching lets the root pick up its layout params.
        // The addView call then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_bio_bp_detecting, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BioBpDetectingBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Setting the id before each lookup keeps it pointing at the failed view when a break
            // leaves the block.
            id = ViewIds.dataLabel;
            TextView dataLabel = ViewBindings.findChildViewById(rootView, id);
            if (dataLabel == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.stop;
            MaterialButton stop = ViewBindings.findChildViewById(rootView, id);
            if (stop == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different top-level type throws
            // ClassCastException here.
            return new BioBpDetectingBinding((LinearLayout) rootView, dataLabel, lmAppBar, stop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
