/*
 * Stores an expanded flag and an expanded-component id hint for a widget and carries both through
 * a Bundle when instance state is saved and restored. When the restored state is expanded, it
 * tells a CoordinatorLayout parent that views depending on this one need updating.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableStateHelper {
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;

    public final View view;

    public ExpandableStateHelper(ExpandableWidget widget) {
        // The widget must itself be a View; otherwise this cast throws ClassCastException.
        this.view = (View) widget;
    }

    public final void notifyCoordinatorLayout() {
        ViewParent parent = this.view.getParent();
        // Any other parent type, or no parent at all, is skipped without notice.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onRestoreInstanceState(Bundle state) {
        // Missing keys fall back to false and 0, so an empty Bundle leaves the helper collapsed
        // with a hint of 0.
        this.expanded = state.getBoolean("expanded", false);
        this.expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);

        // Only an expanded state notifies the parent, so restoring a collapsed state triggers no
        // dependency update.
        if (this.expanded) {
            notifyCoordinatorLayout();
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        // The keys here must match the ones read in onRestoreInstanceState, or restored values
        // fall back to their defaults.
        state.putBoolean("expanded", this.expanded);
        state.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return state;
    }

    public void setExpandedComponentIdHint(int hint) {
        this.expandedComponentIdHint = hint;
    }
}
