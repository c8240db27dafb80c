/*
 * Gives typed access to the item_rv_function_grid layout, an icon, a title text and an unread text
 * under a ConstraintLayout root. bind resolves the three children by id and returns a binding only
 * when all are found, otherwise throwing with the first missing id's name. Both inflate methods
 * create the tree and pass it to bind.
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

public final class ItemRvFunctionGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView functionIcon;

    @NonNull
    public final TextView functionTitle;

    /**
     * Required like the other children: a layout without a view of this id makes bind throw rather
     * than leave the field null.
     */
    @NonNull
    public final TextView unread;

    private ItemRvFunctionGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView functionIcon, @NonNull TextView functionTitle,
            @NonNull TextView unread) {
        this.rootView = rootView;
        this.functionIcon = functionIcon;
        this.functionTitle = functionTitle;
        this.unread = unread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvFunctionGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the root itself when asked; the parent is
     * dereferenced only in that case, so a null parent works when attachToParent is false.
     */
    @NonNull
    public static ItemRvFunctionGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_function_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFunctionGridBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // id always holds the id of the lookup in progress, so a break reports exactly that view;
        // with functionIcon present and functionTitle absent, the error names R.id.functionTitle.
        missingId: {
            id = R.id.functionIcon;
            ImageView functionIcon = ViewBindings.findChildViewById(rootView, id);
            if (functionIcon == null) {
                break missingId;
            }

            id = R.id.functionTitle;
            TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
            if (functionTitle == null) {
                break missingId;
            }

            id = R.id.unread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            return new ItemRvFunctionGridBinding((ConstraintLayout) rootView, functionIcon,
                    functionTitle, unread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
