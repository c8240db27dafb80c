/*
 * Gives typed access to a risk row's remove button, time text and name text under a LinearLayout
 * root. Only bind creates it, finding each child in order and failing with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a view with a root LinearLayout holding {@code removeRisk},
 * {@code riskTime} and {@code selectRiskName}.
 */
public final class RemoveRiskBinding implements RootViewProvider {

    public final LinearLayout root;
    public final ImageButton removeRisk;
    public final TextView riskTime;
    public final TextView selectRiskName;

    public RemoveRiskBinding(
            LinearLayout root,
            ImageButton removeRisk,
            TextView riskTime,
            TextView selectRiskName) {
        this.root = root;
        this.removeRisk = removeRisk;
        this.riskTime = riskTime;
        this.selectRiskName = selectRiskName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RemoveRiskBinding bind(View rootView) {
        // Holds the id being searched so the error path can resolve its resource name; it is
        // always assigned before the throw can be reached.
        int id;

        id = ViewIds.removeRisk;
        ImageButton removeRisk = ViewBindings.findChildViewById(rootView, id);
        if (removeRisk != null) {
            id = ViewIds.riskTime;
            TextView riskTime = ViewBindings.findChildViewById(rootView, id);
            if (riskTime != null) {
                id = ViewIds.selectRiskName;
                TextView selectRiskName = ViewBindings.findChildViewById(rootView, id);
                if (selectRiskName != null) {
                    // The cast is the last step, so a root of another type throws
                    // ClassCastException only once all three children are present.
                    return new RemoveRiskBinding((LinearLayout) rootView, removeRisk, riskTime, selectRiskName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
