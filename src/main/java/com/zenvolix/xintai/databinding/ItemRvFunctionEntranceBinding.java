/*
 * Gives typed access to the item_rv_function_entrance layout, whose root is a LinearLayout holding
 * two images and two text views. Both inflate methods end in bind, and bind can also wrap a view
 * tree built elsewhere. Children are looked up by id one at a time; the binding is created only
 * when all four exist, otherwise a NullPointerException names the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvFunctionEntranceBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, and bind casts to that type, so a tree with any other root
     * view type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView entranceArrow;

    @NonNull
    public final TextView entranceDesc;

    @NonNull
    public final ImageView entranceIcon;

    @NonNull
    public final TextView entranceName;

    private ItemRvFunctionEntranceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView entranceArrow, @NonNull TextView entranceDesc,
            @NonNull ImageView entranceIcon, @NonNull TextView entranceName) {
        this.rootView = rootView;
        this.entranceArrow = entranceArrow;
        this.entranceDesc = entranceDesc;
        this.entranceIcon = entranceIcon;
        this.entranceName = entranceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvFunctionEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the root is added to it with
     * addView when attachToParent is true; inflation itself never attaches.
     */
    @NonNull
    public static ItemRvFunctionEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_function_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFunctionEntranceBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // The order of checks decides the error: with both entranceDesc and entranceName absent,
        // the block breaks at entranceDesc and the message names R.id.entranceDesc.
        missingId: {
            id = R.id.entranceArrow;
            ImageView entranceArrow = ViewBindings.findChildViewById(rootView, id);
            if (entranceArrow == null) {
                break missingId;
            }

            id = R.id.entranceDesc;
            TextView entranceDesc = ViewBindings.findChildViewById(rootView, id);
            if (entranceDesc == null) {
                break missingId;
            }

            id = R.id.entranceIcon;
            ImageView entranceIcon = ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon == null) {
                break missingId;
            }

            id = R.id.entranceName;
            TextView entranceName = ViewBindings.findChildViewById(rootView, id);
            if (entranceName == null) {
                break missingId;
            }

            return new ItemRvFunctionEntranceBinding((LinearLayout) rootView, entranceArrow,
                    entranceDesc, entranceIcon, entranceName);
        }
        // Looks up the name for the failing id through the root's Resources before building the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
