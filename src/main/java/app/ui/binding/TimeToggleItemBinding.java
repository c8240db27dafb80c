/*
 * Binds an item layout in a ConstraintLayout with repeat and time text views, a rightArrow image
 * and a SwitchMaterial toggle. bind casts the given view as both root and rootLayout. It then
 * resolves the four children in order, throwing with the name of the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.ViewIds;

public final class TimeToggleItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Refers to the same view as root, set from one cast in bind.
     */
    public final ConstraintLayout rootLayout;
    public final TextView repeat;

    public final ImageView rightArrow;

    public final TextView time;

    public final SwitchMaterial toggle;

    public TimeToggleItemBinding(
            ConstraintLayout root,
            ConstraintLayout rootLayout,
            TextView repeat,
            ImageView rightArrow,
            TextView time,
            SwitchMaterial toggle
    ) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.repeat = repeat;
        this.rightArrow = rightArrow;
        this.time = time;
        this.toggle = toggle;
    }

    public static TimeToggleItemBinding bind(View root) {
        // The cast runs before any lookup, so a root of another class fails at once with
        // ClassCastException rather than the missing-view exception.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = ViewIds.repeat;
        TextView repeat = ViewBindings.findChildViewById(root, id);
        if (repeat != null) {
            id = ViewIds.rightArrow;
            ImageView rightArrow = ViewBindings.findChildViewById(root, id);
            if (rightArrow != null) {
                id = ViewIds.time;
                TextView time = ViewBindings.findChildViewById(root, id);
                if (time != null) {
                    id = ViewIds.toggle;
                    // If the view under ViewIds.toggle exists but is not a SwitchMaterial, this
                    // assignment throws ClassCastException instead of reaching the null check.
                    SwitchMaterial toggle = ViewBindings.findChildViewById(root, id);
                    if (toggle != null) {
                        return new TimeToggleItemBinding((ConstraintLayout) root, rootLayout, repeat, rightArrow, time, toggle);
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
