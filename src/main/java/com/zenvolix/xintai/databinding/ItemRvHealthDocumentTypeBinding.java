/*
 * Gives typed access to the item_rv_health_document_type layout, two text views and two images
 * under a ConstraintLayout root. bind looks up the four children by id in a fixed order and
 * returns a binding only when all of them exist; otherwise it throws, naming the first id not
 * found. Both inflate methods create the tree and end in bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvHealthDocumentTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field keeps the layout id's leading capital, so code must refer to it as HealDocDesc
     * exactly.
     */
    @NonNull
    public final TextView HealDocDesc;

    @NonNull
    public final TextView healDocTitle;

    @NonNull
    public final ImageView healthDocImg;

    /**
     * Unlike the other three children, this one is looked up under the snake_case id right_arrow.
     */
    @NonNull
    public final ImageView rightArrow;

    private ItemRvHealthDocumentTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView HealDocDesc, @NonNull TextView healDocTitle,
            @NonNull ImageView healthDocImg, @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.HealDocDesc = HealDocDesc;
        this.healDocTitle = healDocTitle;
        this.healthDocImg = healthDocImg;
        this.rightArrow = rightArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvHealthDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root; addView does so afterward only when attachToParent is
     * true, which dereferences parent.
     */
    @NonNull
    public static ItemRvHealthDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_health_document_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvHealthDocumentTypeBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // The checks run HealDocDesc, healDocTitle, healthDocImg, right_arrow; a break leaves id
        // at the one that failed, so with only right_arrow missing the message names
        // R.id.right_arrow.
        missingId: {
            id = R.id.HealDocDesc;
            TextView HealDocDesc = ViewBindings.findChildViewById(rootView, id);
            if (HealDocDesc == null) {
                break missingId;
            }

            id = R.id.healDocTitle;
            TextView healDocTitle = ViewBindings.findChildViewById(rootView, id);
            if (healDocTitle == null) {
                break missingId;
            }

            id = R.id.healthDocImg;
            ImageView healthDocImg = ViewBindings.findChildViewById(rootView, id);
            if (healthDocImg == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the cast requires the root to be
            // a ConstraintLayout.
            return new ItemRvHealthDocumentTypeBinding((ConstraintLayout) rootView, HealDocDesc,
                    healDocTitle, healthDocImg, rightArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
