/*
 * Exposes an icon and a title view found by id, plus the root LinearLayout, which is stored as
 * both root and container. It offers only bind, so the caller supplies a view that is already
 * inflated. bind throws NullPointerException naming the first child that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class IconTitleItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout container;

    public final ImageView icon;

    public final TextView title;

    public IconTitleItemBinding(LinearLayout root, LinearLayout container, ImageView icon,
            TextView title) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IconTitleItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any id is assigned, so a root that is not a LinearLayout throws
            // ClassCastException, not the missing-view exception.
            LinearLayout container = (LinearLayout) rootView;

            // The id is assigned before the lookup so a break carries the id of the view that was
            // not found.
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new IconTitleItemBinding((LinearLayout) rootView, container, icon, title);
        }
        // Reached only after a break. The id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
