/*
 * Binds a metric card: a ConstraintLayout root with title, subtitle, date, latest-value and status
 * texts and a custom indicator bar. Only bind is offered, so the card view is inflated elsewhere
 * and passed in. bind uses the root view itself as container, so root and container are the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.zenvolix.xintai.view.CusIndicatorBar;

/** View binding for a metric card with an indicator bar. */
public final class MetricCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView date;
    /**
     * Not a separate child view: bind sets it to the same view as root.
     */
    public final ConstraintLayout container;
    public final TextView latestData;
    public final CusIndicatorBar metricChart;
    public final TextView statusLabel;
    public final TextView subtitle;
    public final TextView title;

    public MetricCardBinding(
            ConstraintLayout root,
            TextView date,
            ConstraintLayout container,
            TextView latestData,
            CusIndicatorBar metricChart,
            TextView statusLabel,
            TextView subtitle,
            TextView title) {
        this.root = root;
        this.date = date;
        this.container = container;
        this.latestData = latestData;
        this.metricChart = metricChart;
        this.statusLabel = statusLabel;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Looks up six children in the order date, latestData, metricChart, statusLabel, subtitle,
     * title. The root is cast to ConstraintLayout right after date is found. A root of another
     * type therefore throws ClassCastException before the remaining lookups run.
     */
    public static MetricCardBinding bind(View root) {
        int id = ViewIds.date;
        TextView date = ViewBindings.findChildViewById(root, id);
        if (date != null) {
            // The container needs no lookup because it is the root view itself; this cast also
            // supplies the value later passed as root.
            ConstraintLayout container = (ConstraintLayout) root;
            id = ViewIds.latestData;
            TextView latestData = ViewBindings.findChildViewById(root, id);
            if (latestData != null) {
                id = ViewIds.metricChart;
                CusIndicatorBar metricChart = ViewBindings.findChildViewById(root, id);
                if (metricChart != null) {
                    id = ViewIds.statusLabel;
                    TextView statusLabel = ViewBindings.findChildViewById(root, id);
                    if (statusLabel != null) {
                        id = ViewIds.subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(root, id);
                        if (subtitle != null) {
                            id = ViewIds.title;
                            TextView title = ViewBindings.findChildViewById(root, id);
                            if (title != null) {
                                return new MetricCardBinding(
                                        container, date, container, latestData, metricChart, statusLabel, subtitle, title);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried. Example: if statusLabel is missing, three lookups
        // succeed and the message names the statusLabel resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
