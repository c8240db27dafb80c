/*
 * Wraps an already inflated view with a FrameLayout root and one tabGroupTitle text view. It has
 * no inflate method, so callers pass their own root to bind, which throws a NullPointerException
 * naming tabGroupTitle when that view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class TabGroupTitleBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final TextView tabGroupTitle;
    public TabGroupTitleBinding(FrameLayout rootLayout,TextView tabGroupTitle) {
        this.rootLayout = rootLayout;
        this.tabGroupTitle = tabGroupTitle;
    }
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
    public static TabGroupTitleBinding bind(View rootView) {
        int id;
        missing: {
            id = app.res.ViewIds.tabGroupTitle;
            TextView tabGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabGroupTitle == null) {
                break missing;
            }

            // rootView must be a FrameLayout or this cast throws.
            return new TabGroupTitleBinding((FrameLayout) rootView, tabGroupTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
