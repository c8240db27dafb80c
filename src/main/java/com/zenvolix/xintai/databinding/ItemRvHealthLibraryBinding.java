/*
 * Gives typed access to the item_rv_health_library layout, a ConstraintLayout root with a cover
 * image of the Material ShapeableImageView type and two text views. Both inflate methods build the
 * tree and delegate to bind, which resolves the three children by id and returns a binding only
 * when all are found, otherwise throwing with the first missing id's name.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvHealthLibraryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ShapeableImageView, so the view found under library_item_cover must be of that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView libraryItemCover;

    @NonNull
    public final TextView libraryItemDesc;

    @NonNull
    public final TextView libraryItemTitle;

    private ItemRvHealthLibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView libraryItemCover, @NonNull TextView libraryItemDesc,
            @NonNull TextView libraryItemTitle) {
        this.rootView = rootView;
        this.libraryItemCover = libraryItemCover;
        this.libraryItemDesc = libraryItemDesc;
        this.libraryItemTitle = libraryItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvHealthLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by this method, not by the inflater, and only when
     * attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static ItemRvHealthLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_health_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvHealthLibraryBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // id tracks the lookup in progress; when library_item_desc is missing, the block breaks
        // before the title is searched and the message names R.id.library_item_desc.
        missingId: {
            id = R.id.library_item_cover;
            ShapeableImageView libraryItemCover = ViewBindings.findChildViewById(rootView, id);
            if (libraryItemCover == null) {
                break missingId;
            }

            id = R.id.library_item_desc;
            TextView libraryItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (libraryItemDesc == null) {
                break missingId;
            }

            id = R.id.library_item_title;
            TextView libraryItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (libraryItemTitle == null) {
                break missingId;
            }

            return new ItemRvHealthLibraryBinding((ConstraintLayout) rootView, libraryItemCover,
                    libraryItemDesc, libraryItemTitle);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
