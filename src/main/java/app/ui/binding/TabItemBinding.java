/*
 * Holds typed references to a tab item laid out in a ConstraintLayout: extraMsg and tabTitle text
 * views and removeFlag and tabIcon images. bind takes an inflated view and casts it as both root
 * and rootLayout. It then finds the four children by id, throwing with the first missing id's
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TabItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Refers to the same view as root.
     */
    public final ConstraintLayout rootLayout;
    public final TextView extraMsg;

    public final ImageView removeFlag;

    public final ImageView tabIcon;

    public final TextView tabTitle;

    public TabItemBinding(
            ConstraintLayout root,
            ConstraintLayout rootLayout,
            TextView extraMsg,
            ImageView removeFlag,
            ImageView tabIcon,
            TextView tabTitle
    ) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.extraMsg = extraMsg;
        this.removeFlag = removeFlag;
        this.tabIcon = tabIcon;
        this.tabTitle = tabTitle;
    }

    public static TabItemBinding bind(View root) {
        // The cast happens before any lookup, so a root of another class fails with
        // ClassCastException at once. findChildViewById cannot return the root itself, which is
        // why the root is cast, not searched.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = ViewIds.extraMsg;
        TextView extraMsg = ViewBindings.findChildViewById(root, id);
        if (extraMsg != null) {
            id = ViewIds.removeFlag;
            ImageView removeFlag = ViewBindings.findChildViewById(root, id);
            if (removeFlag != null) {
                id = ViewIds.tabIcon;
                ImageView tabIcon = ViewBindings.findChildViewById(root, id);
                if (tabIcon != null) {
                    id = ViewIds.tabTitle;
                    // tabTitle is the last lookup; reaching it means extraMsg, removeFlag and
                    // tabIcon all resolved.
                    TextView tabTitle = ViewBindings.findChildViewById(root, id);
                    if (tabTitle != null) {
                        return new TabItemBinding((ConstraintLayout) root, rootLayout, extraMsg, removeFlag, tabIcon, tabTitle);
                    }
                }
            }
        }
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
