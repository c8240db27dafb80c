/*
 * Binds a banner item whose ConstraintLayout root contains one ShapeableImageView, imgBanner; with
 * no inflate method, callers pass in a view they inflated themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class BannerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView imgBanner;

    public BannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgBanner) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imgBanner is the single required id, so any missing-id message names it.
            id = ViewIds.imgBanner;
            ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgBanner == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a view of another type throws
            // ClassCastException instead of the missing-id error.
            return new BannerItemBinding((ConstraintLayout) rootView, imgBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
