/*
 * Exposes a CusIndicatorBar and several text views as typed fields. It has only a bind method, so
 * the caller must supply a view that is already inflated. bind looks up each child by id, casts
 * the root for both root and layout, and throws for the first child that is absent. getRoot
 * returns that root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.zenvolix.xintai.view.CusIndicatorBar;

public final class BsLatestDataBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CusIndicatorBar bsChart;

    public final TextView bsLabel;

    public final TextView date;

    /**
     * The same object as root, because both come from casting rootView.
     */
    public final ConstraintLayout layout;

    public final TextView latestData;

    public final TextView title;

    public BsLatestDataBinding(ConstraintLayout root, CusIndicatorBar bsChart, TextView bsLabel,
            TextView date, ConstraintLayout layout, TextView latestData, TextView title) {
        this.root = root;
        this.bsChart = bsChart;
        this.bsLabel = bsLabel;
        this.date = date;
        this.layout = layout;
        this.latestData = latestData;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BsLatestDataBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id is assigned before each lookup, so a break leaves it naming the view that
            // failed. Only the first absent view in this order is reported.
            id = ViewIds.bsChart;
            // The result is cast to the declared type on assignment, so a view with this id of a
            // different class throws ClassCastException.
            CusIndicatorBar bsChart = ViewBindings.findChildViewById(rootView, id);
            if (bsChart == null) {
                break missingId;
            }

            id = ViewIds.bsLabel;
            TextView bsLabel = ViewBindings.findChildViewById(rootView, id);
            if (bsLabel == null) {
                break missingId;
            }

            id = ViewIds.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // Taken from the root by a cast, not by a lookup, so it does not change the id. A root
            // that is not a ConstraintLayout throws ClassCastException here, before the remaining
            // lookups run.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.latestData;
            TextView latestData = ViewBindings.findChildViewById(rootView, id);
            if (latestData == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BsLatestDataBinding((ConstraintLayout) rootView, bsChart, bsLabel, date,
                    layout, latestData, title);
        }
        // Reached only after a break. The id is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
