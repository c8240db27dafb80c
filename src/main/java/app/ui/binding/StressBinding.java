/*
 * Wraps a stress card's date, latest value, indicator chart, label and title views, found under a
 * ConstraintLayout root. bind checks the five children in order and passes the cast root as both
 * root and container, so those fields always refer to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.CusIndicatorBar;

/**
 * Binds a view with a root ConstraintLayout.
 * <p>
 * The {@code container} field references the root view.
 */
public final class StressBinding implements RootViewProvider {

    public final ConstraintLayout root;
    public final TextView date;
    public final ConstraintLayout container;
    public final TextView latestData;
    public final CusIndicatorBar stressChart;
    public final TextView stressLabel;
    public final TextView title;

    /**
     * root and container are separate parameters, but bind always passes the same view for both.
     */
    public StressBinding(
            ConstraintLayout root,
            TextView date,
            ConstraintLayout container,
            TextView latestData,
            CusIndicatorBar stressChart,
            TextView stressLabel,
            TextView title) {
        this.root = root;
        this.date = date;
        this.container = container;
        this.latestData = latestData;
        this.stressChart = stressChart;
        this.stressLabel = stressLabel;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static StressBinding bind(View rootView) {
        int id;

        // Order is date, latestData, stressChart, stressLabel, title; id records the one being
        // searched, so the exception names the first missing view.
        id = ViewIds.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date != null) {
            // The cast runs once date is found. A root that is not a ConstraintLayout but holds a
            // date view therefore throws ClassCastException before the remaining four lookups.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = ViewIds.latestData;
            TextView latestData = ViewBindings.findChildViewById(rootView, id);
            if (latestData != null) {
                id = ViewIds.stressChart;
                CusIndicatorBar stressChart = ViewBindings.findChildViewById(rootView, id);
                if (stressChart != null) {
                    id = ViewIds.stressLabel;
                    TextView stressLabel = ViewBindings.findChildViewById(rootView, id);
                    if (stressLabel != null) {
                        id = ViewIds.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new StressBinding(container, date, container, latestData,
                                    stressChart, stressLabel, title);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message. Reaching here
        // means one of the five checks above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
