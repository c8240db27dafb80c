/*
 * Binds an existing card view whose ConstraintLayout root holds a ShapeableImageView and four
 * TextViews. There is no inflate method, so the caller passes the root to bind. bind looks up five
 * ids and also stores the root a second time as planCard. A missing child ends binding with a
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class PlanCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView articleCover;

    /**
     * The same object as root; bind takes it from rootView itself rather than by id.
     */
    public final ConstraintLayout planCard;

    public final TextView planDesc;

    public final TextView planExtraDesc;

    public final TextView planTitle;

    public final TextView planUnderGoingLabel;

    public PlanCardBinding(ConstraintLayout root,
            ShapeableImageView articleCover,
            ConstraintLayout planCard,
            TextView planDesc,
            TextView planExtraDesc,
            TextView planTitle,
            TextView planUnderGoingLabel) {
        this.root = root;
        this.articleCover = articleCover;
        this.planCard = planCard;
        this.planDesc = planDesc;
        this.planExtraDesc = planExtraDesc;
        this.planTitle = planTitle;
        this.planUnderGoingLabel = planUnderGoingLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PlanCardBinding bind(View rootView) {
        int id;
        // Lookups run articleCover, planDesc, planExtraDesc, planTitle, planUnderGoingLabel, and
        // id is set before each one so the failure message names the first view that is missing.
        missingId: {
            id = ViewIds.articleCover;
            ShapeableImageView articleCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (articleCover == null) {
                break missingId;
            }

            // No id is set for this step because the root itself is used; it cannot be null here,
            // so it never takes the missing-id path, though the cast throws if the root is not a
            // ConstraintLayout.
            ConstraintLayout planCard = (ConstraintLayout) rootView;
            id = ViewIds.planDesc;
            TextView planDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planDesc == null) {
                break missingId;
            }

            id = ViewIds.planExtraDesc;
            TextView planExtraDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planExtraDesc == null) {
                break missingId;
            }

            id = ViewIds.planTitle;
            TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planTitle == null) {
                break missingId;
            }

            id = ViewIds.planUnderGoingLabel;
            TextView planUnderGoingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planUnderGoingLabel == null) {
                break missingId;
            }

            // root and planCard receive the same cast of rootView.
            return new PlanCardBinding((ConstraintLayout) rootView, articleCover, planCard, planDesc,
                planExtraDesc, planTitle, planUnderGoingLabel);
        }
        // Only reachable through a break, so id is one of the five looked-up ids and never refers
        // to planCard.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
