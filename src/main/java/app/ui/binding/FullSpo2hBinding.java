/*
 * Binds the activity_full_spo2h layout, exposing a BarChart, an app bar, previous and next date
 * images, and several text views as typed final fields. The single-argument inflate passes a null
 * parent. The three-argument form can attach the root to a parent. Both hand the inflated view to
 * bind, which looks up all nine children by id in the constructor's order and throws for the first
 * one that is absent. getRoot returns the top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.github.mikephil.charting.charts.BarChart;

public final class FullSpo2hBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * A BarChart from the MPAndroidChart library, found by id like the other children.
     */
    public final BarChart chartDaily;

    public final TextView dataPointTime;

    public final LmAppBar lmAppBar;

    /**
     * nextDate and previousDate are ImageViews, so the layout must declare image views under these
     * ids, or bind fails with ClassCastException.
     */
    public final ImageView nextDate;

    public final TextView normalSpo2hRangeHint;

    public final ImageView previousDate;

    public final TextView selectedDate;

    public final TextView subModuleData1;

    public final TextView subModuleData2;

    public FullSpo2hBinding(LinearLayout root, BarChart chartDaily, TextView dataPointTime,
            LmAppBar lmAppBar, ImageView nextDate, TextView normalSpo2hRangeHint,
            ImageView previousDate, TextView selectedDate, TextView subModuleData1,
            TextView subModuleData2) {
        this.root = root;
        this.chartDaily = chartDaily;
        this.dataPointTime = dataPointTime;
        this.lmAppBar = lmAppBar;
        this.nextDate = nextDate;
        this.normalSpo2hRangeHint = normalSpo2hRangeHint;
        this.previousDate = previousDate;
        this.selectedDate = selectedDate;
        this.subModuleData1 = subModuleData1;
        this.subModuleData2 = subModuleData2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FullSpo2hBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root view no layout params built from its layout attributes.
        // With attachToRoot false, nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FullSpo2hBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only to build the root's layout params. The explicit addView below
        // attaches the view, so attachToRoot true with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_full_spo2h, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullSpo2hBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Assigning the id before the lookup keeps it naming the failed view when a break
            // exits the block.
            id = ViewIds.chartDaily;
            // The generic result is cast to BarChart on assignment. A view with this id of another
            // class throws ClassCastException rather than taking the break.
            BarChart chartDaily = ViewBindings.findChildViewById(rootView, id);
            if (chartDaily == null) {
                break missingId;
            }

            id = ViewIds.dataPointTime;
            TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
            if (dataPointTime == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.nextDate;
            ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
            if (nextDate == null) {
                break missingId;
            }

            id = ViewIds.normalSpo2hRangeHint;
            TextView normalSpo2hRangeHint = ViewBindings.findChildViewById(rootView, id);
            if (normalSpo2hRangeHint == null) {
                break missingId;
            }

            id = ViewIds.previousDate;
            ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
            if (previousDate == null) {
                break missingId;
            }

            id = ViewIds.selectedDate;
            TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
            if (selectedDate == null) {
                break missingId;
            }

            // subModuleData1 and subModuleData2 are looked up by separate ids, so each can be
            // absent on its own. Only the first absent view in this order is reported.
            id = ViewIds.subModuleData1;
            TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
            if (subModuleData1 == null) {
                break missingId;
            }

            id = ViewIds.subModuleData2;
            TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
            if (subModuleData2 == null) {
                break missingId;
            }

            // All children were found. The root cast throws ClassCastException if the layout's top
            // view is not a LinearLayout.
            return new FullSpo2hBinding((LinearLayout) rootView, chartDaily, dataPointTime,
                    lmAppBar, nextDate, normalSpo2hRangeHint, previousDate, selectedDate,
                    subModuleData1, subModuleData2);
        }
        // Reached only after a break. The id becomes its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
