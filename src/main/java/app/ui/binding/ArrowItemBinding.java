/*
 * Holds typed references to a row layout whose root LinearLayout contains an arrow image, an icon
 * and two text views. The static bind method looks up each child by id beneath an already inflated
 * root. It returns a populated binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArrowItemBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes the cast root for both; getRoot returns this
     * one.
     */
    public final LinearLayout root;

    public final ImageView arrow;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ArrowItemBinding(LinearLayout root, ImageView arrow, LinearLayout container, ImageView icon, TextView subtitle, TextView title) {
        this.root = root;
        this.arrow = arrow;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Looks up arrow, icon, subtitle and title in that order and stops at the first null. viewId
     * always holds the id last tried, so a root lacking only subtitle yields a message naming
     * subtitle.
     */
    public static ArrowItemBinding bind(View rootView) {
        int viewId = app.res.ViewIds.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, viewId);
        if (arrow != null) {
            // The cast runs only after arrow is found, so a root that is not a LinearLayout but
            // lacks arrow gets the missing-view exception rather than a ClassCastException.
            LinearLayout container = (LinearLayout) rootView;
            viewId = app.res.ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, viewId);
            if (icon != null) {
                viewId = app.res.ViewIds.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, viewId);
                if (subtitle != null) {
                    viewId = app.res.ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(rootView, viewId);
                    if (title != null) {
                        return new ArrowItemBinding(container, arrow, container, icon, subtitle, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
