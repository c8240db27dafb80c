/*
 * Binds a chart card laid out in a ConstraintLayout: a CusIndicatorBar plus bfLabel, date,
 * latestData and title text views. bind is this class's only factory and works on a view inflated
 * elsewhere. It finds the five children by id and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.CusIndicatorBar;

import app.res.ViewIds;

public final class IndicatorChartBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CusIndicatorBar bfChart;

    public final TextView bfLabel;

    public final TextView date;

    /**
     * Same object as root: bind stores the cast root under both fields.
     */
    public final ConstraintLayout rootLayout;

    public final TextView latestData;

    public final TextView title;

    public IndicatorChartBinding(
            ConstraintLayout root,
            CusIndicatorBar bfChart,
            TextView bfLabel,
            TextView date,
            ConstraintLayout rootLayout,
            TextView latestData,
            TextView title
    ) {
        this.root = root;
        this.bfChart = bfChart;
        this.bfLabel = bfLabel;
        this.date = date;
        this.rootLayout = rootLayout;
        this.latestData = latestData;
        this.title = title;
    }

    /**
     * Order is bfChart, bfLabel, date, latestData, title. If date is missing, latestData and title
     * are never searched and date appears in the message.
     */
    public static IndicatorChartBinding bind(View root) {
        int id = ViewIds.bfChart;
        CusIndicatorBar bfChart = ViewBindings.findChildViewById(root, id);
        if (bfChart != null) {
            id = ViewIds.bfLabel;
            TextView bfLabel = ViewBindings.findChildViewById(root, id);
            if (bfLabel != null) {
                id = ViewIds.date;
                TextView date = ViewBindings.findChildViewById(root, id);
                if (date != null) {
                    // The root is cast rather than looked up because findChildViewById searches
                    // only below the root. A root of another class fails here with
                    // ClassCastException, but only once bfChart, bfLabel and date were found.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    id = ViewIds.latestData;
                    TextView latestData = ViewBindings.findChildViewById(root, id);
                    if (latestData != null) {
                        id = ViewIds.title;
                        TextView title = ViewBindings.findChildViewById(root, id);
                        if (title != null) {
                            return new IndicatorChartBinding(
                                    (ConstraintLayout) root, bfChart, bfLabel, date, rootLayout, latestData, title);
                        }
                    }
                }
            }
        }
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
