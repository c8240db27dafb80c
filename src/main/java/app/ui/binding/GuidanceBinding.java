/*
 * Wraps an already inflated view whose ConstraintLayout root holds a title text, a description
 * text and an image. Only bind is offered, so no layout is inflated here and the caller supplies
 * the tree. bind throws a NullPointerException naming the first of the three ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Holder for the root and its three children; every field is final and set once through the
 * constructor that bind calls.
 */
public final class GuidanceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView guidanceDesc;

    public final ImageView guidanceImage;

    public final TextView guidanceTitle;

    public GuidanceBinding(ConstraintLayout root,
            TextView guidanceDesc,
            ImageView guidanceImage,
            TextView guidanceTitle) {
        this.root = root;
        this.guidanceDesc = guidanceDesc;
        this.guidanceImage = guidanceImage;
        this.guidanceTitle = guidanceTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Search order is guidanceDesc, guidanceImage, guidanceTitle, with id set before each lookup
     * so that the thrown message names the one that failed; the root cast throws
     * ClassCastException for a non-ConstraintLayout root.
     */
    public static GuidanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.guidanceDesc;
            TextView guidanceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (guidanceDesc == null) {
                break missingId;
            }

            id = ViewIds.guidanceImage;
            ImageView guidanceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guidanceImage == null) {
                break missingId;
            }

            id = ViewIds.guidanceTitle;
            TextView guidanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (guidanceTitle == null) {
                break missingId;
            }

            return new GuidanceBinding((ConstraintLayout) rootView, guidanceDesc, guidanceImage,
                guidanceTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
