/*
 * Binds a reusable settings view made of a SwitchMaterial toggle, interval time and unit text, a
 * plain line view and two inner LinearLayouts. inflate creates it from a layout resource, and bind
 * resolves the six children by ID. bind returns a binding only when each child was found;
 * otherwise it throws with the resource name of the missing one. The root is the passed view
 * itself and must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class MeasureSettingBinding implements RootViewProvider {
    public final LinearLayout root;

    public final SwitchMaterial functionToggle;

    public final TextView intervalTime;

    public final TextView intervalUnit;

    /**
     * Held as a plain View, so bind stores the lookup result without a cast and accepts any view
     * type under this ID.
     */
    public final View line;

    /**
     * measureSwitchLayout and remindIntervalLayout are children found by ID. They are distinct
     * from root, which is the passed view itself.
     */
    public final LinearLayout measureSwitchLayout;

    public final LinearLayout remindIntervalLayout;

    public MeasureSettingBinding(LinearLayout root, SwitchMaterial functionToggle, TextView intervalTime,
            TextView intervalUnit, View line, LinearLayout measureSwitchLayout,
            LinearLayout remindIntervalLayout) {
        this.root = root;
        this.functionToggle = functionToggle;
        this.intervalTime = intervalTime;
        this.intervalUnit = intervalUnit;
        this.line = line;
        this.measureSwitchLayout = measureSwitchLayout;
        this.remindIntervalLayout = remindIntervalLayout;
    }

    public static MeasureSettingBinding bind(View view) {
        int id;
        id = ViewIds.functionToggle;
        SwitchMaterial functionToggle = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
        if (functionToggle != null) {
            id = ViewIds.intervalTime;
            TextView intervalTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (intervalTime != null) {
                id = ViewIds.intervalUnit;
                TextView intervalUnit = (TextView) ViewBindings.findChildViewById(view, id);
                if (intervalUnit != null) {
                    id = ViewIds.line;
                    // Unlike the other lookups there is no cast here, so this step can fail only
                    // if the ID is absent.
                    View line = ViewBindings.findChildViewById(view, id);
                    if (line != null) {
                        id = ViewIds.measureSwitchLayout;
                        LinearLayout measureSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (measureSwitchLayout != null) {
                            id = ViewIds.remindIntervalLayout;
                            LinearLayout remindIntervalLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (remindIntervalLayout != null) {
                                return new MeasureSettingBinding((LinearLayout) view, functionToggle, 
                                    intervalTime, intervalUnit, line, measureSwitchLayout, remindIntervalLayout);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, for example ViewIds.line if the line view was the
        // first null. getResourceName converts that ID to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MeasureSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root, not the parent, reaches bind. Attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.view_measure_setting, parent, false);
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
