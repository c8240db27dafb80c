/*
 * Binds a row that pairs a title and description with a ShapeableImageView icon and a
 * MaterialSwitch, inside a ConstraintLayout root. Callers pass an inflated row to bind, which
 * returns a binding only when all four children are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class RiskFactorBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView description;
    public final ShapeableImageView icon;
    public final MaterialSwitch toggle;
    public final TextView title;

    public RiskFactorBinding(ConstraintLayout root, TextView description, ShapeableImageView icon, MaterialSwitch toggle, TextView title) {
        this.root = root;
        this.description = description;
        this.icon = icon;
        this.toggle = toggle;
        this.title = title;
    }

    /**
     * Checks riskDesc, riskFactorIcon, riskFactorSwitch and riskTitle in that order. The exception
     * names the first id that came back null, because viewId tracks the current lookup.
     */
    public static RiskFactorBinding bind(View rootView) {
        int viewId = app.res.ViewIds.riskDesc;
        TextView description = ViewBindings.findChildViewById(rootView, viewId);
        if (description != null) {
            viewId = app.res.ViewIds.riskFactorIcon;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, viewId);
            if (icon != null) {
                viewId = app.res.ViewIds.riskFactorSwitch;
                MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, viewId);
                if (toggle != null) {
                    viewId = app.res.ViewIds.riskTitle;
                    TextView title = ViewBindings.findChildViewById(rootView, viewId);
                    if (title != null) {
                        // The ConstraintLayout cast runs only after all four lookups succeed, so a
                        // wrong root type gives a ClassCastException here.
                        return new RiskFactorBinding((ConstraintLayout) rootView, description, icon, toggle, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
