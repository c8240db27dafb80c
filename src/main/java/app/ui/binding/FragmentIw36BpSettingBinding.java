/*
 * Binds a settings screen made of an app bar, an alert ruler view, a measurement-settings view and
 * two buttons, one to measure now and one to save, inside a LinearLayout root. inflate loads the
 * layout and hands its root to bind. bind requires all five children and constructs the binding
 * only after the last one is found, so no binding exists with a null field.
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
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for fragment_iw36_bp_setting.xml. */
public final class FragmentIw36BpSettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;
    public final AlertRulerView maxRulerView;
    public final MaterialButton measureNow;
    public final DetectMeasureSetView measureSet;
    public final MaterialButton saveSetting;

    public FragmentIw36BpSettingBinding(
            LinearLayout root,
            com.zenvolix.xintai.view.LmAppBar lmAppBar,
            AlertRulerView maxRulerView,
            MaterialButton measureNow,
            DetectMeasureSetView measureSet,
            MaterialButton saveSetting) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.maxRulerView = maxRulerView;
        this.measureNow = measureNow;
        this.measureSet = measureSet;
        this.saveSetting = saveSetting;
    }

    /**
     * Runs five lookups in a fixed order: app bar, ruler, measure-now button, measure settings,
     * save button, each nested in the previous success. id is set before each lookup and left
     * alone on failure, so the throw below reports the view that was not found.
     */
    public static FragmentIw36BpSettingBinding bind(View root) {
        int id = ViewIds.lmAppBar;
        com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
        if (lmAppBar != null) {
            id = ViewIds.maxRulerView;
            AlertRulerView maxRulerView = ViewBindings.findChildViewById(root, id);
            if (maxRulerView != null) {
                id = ViewIds.measureNow;
                MaterialButton measureNow = ViewBindings.findChildViewById(root, id);
                if (measureNow != null) {
                    id = ViewIds.measureSet;
                    DetectMeasureSetView measureSet = ViewBindings.findChildViewById(root, id);
                    if (measureSet != null) {
                        id = ViewIds.saveSetting;
                        MaterialButton saveSetting = ViewBindings.findChildViewById(root, id);
                        if (saveSetting != null) {
                            return new FragmentIw36BpSettingBinding(((LinearLayout) root), lmAppBar, maxRulerView, measureNow, measureSet, saveSetting);
                        }
                    }
                }
            }
        }
        // Example: if only saveSetting is absent, the first four lookups succeed, id equals
        // ViewIds.saveSetting, and its resource name is appended to the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent is optional for inflation but required when attachToParent is true. The view is
     * attached only by addView, never by the inflater, so it cannot be added twice.
     */
    public static FragmentIw36BpSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_iw36_bp_setting, parent, false);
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
