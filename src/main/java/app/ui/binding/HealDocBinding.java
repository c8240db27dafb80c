/*
 * Collects typed references to a health-document entry's description, title, image and arrow views
 * beneath a ConstraintLayout root. bind looks them up in a fixed order and passes the cast root
 * twice to the constructor, so root and container name the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a view with a root ConstraintLayout.
 * <p>
 * {@link #container} references the root view.
 */
public final class HealDocBinding implements RootViewProvider {

    public final ConstraintLayout root;
    public final TextView healDocDesc;
    public final TextView healDocTitle;
    public final ConstraintLayout container;
    public final ImageView healthDocImg;
    public final ImageView rightArrow;

    /**
     * Stores the arguments as given, with no null checks; the non-null guarantee comes only from
     * the checks in bind.
     */
    public HealDocBinding(
            ConstraintLayout root,
            TextView healDocDesc,
            TextView healDocTitle,
            ConstraintLayout container,
            ImageView healthDocImg,
            ImageView rightArrow) {
        this.root = root;
        this.healDocDesc = healDocDesc;
        this.healDocTitle = healDocTitle;
        this.container = container;
        this.healthDocImg = healthDocImg;
        this.rightArrow = rightArrow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HealDocBinding bind(View rootView) {
        int id;

        // Lookup order is description, title, image, arrow; the value left in id when a check
        // fails names the view reported in the exception.
        id = ViewIds.HealDocDesc;
        TextView healDocDesc = ViewBindings.findChildViewById(rootView, id);
        if (healDocDesc != null) {
            id = ViewIds.healDocTitle;
            TextView healDocTitle = ViewBindings.findChildViewById(rootView, id);
            if (healDocTitle != null) {
                // The cast sits between lookups. A root that is not a ConstraintLayout but has
                // both text views throws ClassCastException before the image and arrow are
                // checked.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = ViewIds.healthDocImg;
                ImageView healthDocImg = ViewBindings.findChildViewById(rootView, id);
                if (healthDocImg != null) {
                    id = ViewIds.rightArrow;
                    ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
                    if (rightArrow != null) {
                        return new HealDocBinding(container, healDocDesc, healDocTitle, container,
                                healthDocImg, rightArrow);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
