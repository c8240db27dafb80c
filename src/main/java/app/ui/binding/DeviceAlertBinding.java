/*
 * Holds typed references to the views of the fragment_device_alert layout, so callers reach its
 * list, fall-sensitivity frame, two text views and app bar without repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind finds each required child by ID and only
 * then calls the constructor. A layout lacking any of them yields a NullPointerException naming
 * that ID instead of a binding. Every field is final and set once, so a binding stays tied to the
 * one view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.zenvolix.xintai.view.LmAppBar;

public final class DeviceAlertBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView alertRecyclerView;
    public final FrameLayout fallSensitiveLayout;
    public final TextView iw36FallAlertLevelTip;
    public final TextView level;
    public final LmAppBar lmAppBar;
    public DeviceAlertBinding(LinearLayout rootLayout,RecyclerView alertRecyclerView,
            FrameLayout fallSensitiveLayout,TextView iw36FallAlertLevelTip,TextView level,
            LmAppBar lmAppBar) {
        this.rootLayout = rootLayout;
        this.alertRecyclerView = alertRecyclerView;
        this.fallSensitiveLayout = fallSensitiveLayout;
        this.iw36FallAlertLevelTip = iw36FallAlertLevelTip;
        this.level = level;
        this.lmAppBar = lmAppBar;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static DeviceAlertBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params
        // for the root from its layout attributes, while the add itself is left to the next step.
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(app.res.LayoutIds.fragment_device_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceAlertBinding bind(View rootView) {
        int id;
        // Each step stores the ID before looking it up, so when a lookup returns null and breaks
        // out, id still holds that view's ID and the exception after the block reports it. If
        // several are absent, only the first in this order is named.
        missing: {
            id = app.res.ViewIds.alertRecyclerView;
            RecyclerView alertRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (alertRecyclerView == null) {
                break missing;
            }

            id = app.res.ViewIds.fallSensitiveLayout;
            FrameLayout fallSensitiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (fallSensitiveLayout == null) {
                break missing;
            }

            id = app.res.ViewIds.iw36FallAlertLevelTip;
            TextView iw36FallAlertLevelTip = ViewBindings.findChildViewById(rootView, id);
            if (iw36FallAlertLevelTip == null) {
                break missing;
            }

            id = app.res.ViewIds.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missing;
            }

            id = app.res.ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missing;
            }

            // Reached only when all five lookups returned non-null. rootView must itself be a
            // LinearLayout or this cast throws ClassCastException.
            return new DeviceAlertBinding((LinearLayout) rootView, alertRecyclerView,
                    fallSensitiveLayout, iw36FallAlertLevelTip, level, lmAppBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
