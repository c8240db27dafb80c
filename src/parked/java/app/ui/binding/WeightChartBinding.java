package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import app.res.ViewIds;

/**
 * Holds the views of the weight chart card; bind() accepts the root only if all five children are
 * found.
 */
public final class WeightChartBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView date;

    public final ConstraintLayout contentLayout;

    public final TextView latestData;

    public final TextView title;

    public final LineChart weightChart;

    public final TextView weightLabel;

    public WeightChartBinding(
            ConstraintLayout root,
            TextView date,
            ConstraintLayout contentLayout,
            TextView latestData,
            TextView title,
            LineChart weightChart,
            TextView weightLabel
    ) {
        this.root = root;
        this.date = date;
        this.contentLayout = contentLayout;
        this.latestData = latestData;
        this.title = title;
        this.weightChart = weightChart;
        this.weightLabel = weightLabel;
    }

    /**
     * Lookup order decides which id is reported when several views are missing.
     */
    public static WeightChartBinding bind(View root) {
        int id = ViewIds.date;
        TextView date = ViewBindings.findChildViewById(root, id);
        if (date != null) {
            // contentLayout is the root itself, cast after the date check, so it and root always
            // refer to the same view.
            ConstraintLayout contentLayout = (ConstraintLayout) root;
            id = ViewIds.latestData;
            TextView latestData = ViewBindings.findChildViewById(root, id);
            if (latestData != null) {
                id = ViewIds.title;
                TextView title = ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    id = ViewIds.weightChart;
                    // The chart type comes from the MPAndroidChart library; a view of another type
                    // under this id fails the cast.
                    LineChart weightChart = ViewBindings.findChildViewById(root, id);
                    if (weightChart != null) {
                        id = ViewIds.weightLabel;
                        TextView weightLabel = ViewBindings.findChildViewById(root, id);
                        if (weightLabel != null) {
                            return new WeightChartBinding((ConstraintLayout) root, date, contentLayout, latestData, title, weightChart, weightLabel);
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here with id set to the view that was not found.
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
