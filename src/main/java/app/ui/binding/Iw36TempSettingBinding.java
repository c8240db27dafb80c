/*
 * Collects the views of a settings screen: an app bar, two AlertRulerView instances named max and
 * min, a DetectMeasureSetView, and buttons named measureNow and saveSetting. inflate builds the
 * tree from its layout resource and passes the root to bind. bind checks six children by ID one
 * after another. It builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class Iw36TempSettingBinding implements RootViewProvider {
    public final LinearLayout root;

    public final LmAppBar lmAppBar;

    /**
     * maxRulerView and minRulerView share the type AlertRulerView, so only their distinct IDs keep
     * them apart in bind. Swapping the two IDs would still compile and bind without error.
     */
    public final AlertRulerView maxRulerView;

    public final MaterialButton measureNow;

    public final DetectMeasureSetView measureSet;

    public final AlertRulerView minRulerView;

    public final MaterialButton saveSetting;

    public Iw36TempSettingBinding(LinearLayout root, LmAppBar lmAppBar, AlertRulerView maxRulerView,
            MaterialButton measureNow, DetectMeasureSetView measureSet, AlertRulerView minRulerView,
            MaterialButton saveSetting) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.maxRulerView = maxRulerView;
        this.measureNow = measureNow;
        this.measureSet = measureSet;
        this.minRulerView = minRulerView;
        this.saveSetting = saveSetting;
    }

    public static Iw36TempSettingBinding bind(View view) {
        // Reassigned before every lookup. Each check is nested inside the previous one, so when
        // the chain falls through, the value left here is the ID of the first child that was null.
        // For example, if maxRulerView is found but measureNow is not, id ends as
        // ViewIds.measureNow, and measureSet, minRulerView and saveSetting are never searched.
        int id;
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
        if (lmAppBar != null) {
            id = ViewIds.maxRulerView;
            AlertRulerView maxRulerView = (AlertRulerView) ViewBindings.findChildViewById(view, id);
            if (maxRulerView != null) {
                id = ViewIds.measureNow;
                MaterialButton measureNow = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (measureNow != null) {
                    id = ViewIds.measureSet;
                    DetectMeasureSetView measureSet = (DetectMeasureSetView) ViewBindings.findChildViewById(view, id);
                    if (measureSet != null) {
                        id = ViewIds.minRulerView;
                        AlertRulerView minRulerView = (AlertRulerView) ViewBindings.findChildViewById(view, id);
                        if (minRulerView != null) {
                            id = ViewIds.saveSetting;
                            MaterialButton saveSetting = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (saveSetting != null) {
                                // The passed view must be a LinearLayout. This cast is the last
                                // step and throws ClassCastException even after all six children
                                // were found.
                                return new Iw36TempSettingBinding((LinearLayout) view, lmAppBar, 
                                        maxRulerView, measureNow, measureSet, minRulerView, saveSetting);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Iw36TempSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the layout root is returned to bind.
        // Because addView is called by hand afterwards, a null parent with attachToParent true
        // fails with a NullPointerException.
        View root = inflater.inflate(LayoutIds.fragment_iw36_temp_setting, parent, false);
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
