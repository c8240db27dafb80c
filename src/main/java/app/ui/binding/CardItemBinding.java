/*
 * Wraps a card item view and keeps typed references to its background image, content layout,
 * corner image, subtitle and title, so callers avoid repeated lookups. A binding is built only
 * through bind. bind resolves each child by ID in a fixed order and fails on the first one
 * missing. There is no inflate method, so the caller must supply a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements RootViewProvider {
    public final ConstraintLayout root;

    public final ShapeableImageView bgImg;

    /**
     * Refers to the same object as root, because bind casts the passed view itself instead of
     * looking up a child.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView imgRightBottom;

    public final TextView subtitle;

    public final TextView title;

    public CardItemBinding(ConstraintLayout root, ShapeableImageView bgImg, ConstraintLayout contentLayout,
            ImageView imgRightBottom, TextView subtitle, TextView title) {
        this.root = root;
        this.bgImg = bgImg;
        this.contentLayout = contentLayout;
        this.imgRightBottom = imgRightBottom;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static CardItemBinding bind(View view) {
        // Holds the ID of the lookup in progress. After a failed check it still names the first
        // child that was not found, which the error message needs.
        int id;
        id = ViewIds.bgImg;
        ShapeableImageView bgImg = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (bgImg != null) {
            // This cast runs only after bgImg was found. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException here, not with the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = ViewIds.imgRightBottom;
            ImageView imgRightBottom = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgRightBottom != null) {
                id = ViewIds.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        return new CardItemBinding(contentLayout, bgImg, contentLayout, 
                                imgRightBottom, subtitle, title);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
