/*
 * Binds a settings screen with an LmAppBar, two AlertRulerView instances, a DetectMeasureSetView,
 * and measure and save buttons, under a LinearLayout root. inflate produces the root and calls
 * bind. bind looks up the six children and returns a binding only when all are found, throwing
 * with the missing id otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class MeasureSetBinding implements ViewBinding {
    public final LinearLayout root;

    public final LmAppBar appBar;
    public final AlertRulerView maxRuler;
    public final MaterialButton measureButton;
    public final DetectMeasureSetView measureSet;
    public final AlertRulerView minRuler;
    public final MaterialButton saveButton;

    public MeasureSetBinding(LinearLayout root, LmAppBar appBar, AlertRulerView maxRuler, MaterialButton measureButton, DetectMeasureSetView measureSet, AlertRulerView minRuler, MaterialButton saveButton) {
        this.root = root;
        this.appBar = appBar;
        this.maxRuler = maxRuler;
        this.measureButton = measureButton;
        this.measureSet = measureSet;
        this.minRuler = minRuler;
        this.saveButton = saveButton;
    }

    /**
     * Lookup order is lmAppBar, maxRulerView, measureNow, measureSet, minRulerView, saveSetting,
     * and viewId follows it. If minRulerView alone is absent, the message names it even though
     * maxRulerView was found earlier.
     */
    public static MeasureSetBinding bind(View rootView) {
        int viewId = app.res.ViewIds.lmAppBar;
        LmAppBar appBar = ViewBindings.findChildViewById(rootView, viewId);
        if (appBar != null) {
            viewId = app.res.ViewIds.maxRulerView;
            AlertRulerView maxRuler = ViewBindings.findChildViewById(rootView, viewId);
            if (maxRuler != null) {
                viewId = app.res.ViewIds.measureNow;
                MaterialButton measureButton = ViewBindings.findChildViewById(rootView, viewId);
                if (measureButton != null) {
                    viewId = app.res.ViewIds.measureSet;
                    DetectMeasureSetView measureSet = ViewBindings.findChildViewById(rootView, viewId);
                    if (measureSet != null) {
                        viewId = app.res.ViewIds.minRulerView;
                        AlertRulerView minRuler = ViewBindings.findChildViewById(rootView, viewId);
                        if (minRuler != null) {
                            viewId = app.res.ViewIds.saveSetting;
                            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, viewId);
                            if (saveButton != null) {
                                // The LinearLayout cast runs last, after all six lookups succeed.
                                // A root of another type therefore fails with ClassCastException
                                // here.
                                return new MeasureSetBinding((LinearLayout) rootView, appBar, maxRuler, measureButton, measureSet, minRuler, saveButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * The inflater never attaches the root itself; parent, when given, only shapes its layout
     * parameters. With attachToParent true the root is added to parent before bind runs, so it
     * stays attached even if bind then throws.
     */
    public static MeasureSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.fragment_iw36_hr_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
