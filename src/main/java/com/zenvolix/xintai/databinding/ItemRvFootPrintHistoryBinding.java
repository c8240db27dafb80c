/*
 * Gives typed access to the views of the item_rv_foot_print_history layout, a ConstraintLayout
 * root with two dot images and four text views. Both inflate methods build the view tree and pass
 * its root to bind, which callers may also call on a tree inflated elsewhere. bind looks up each
 * child by id in a fixed order and builds the object only when all six are present; otherwise it
 * throws, naming the first id it could not find.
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

public final class ItemRvFootPrintHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView endDot;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView startDot;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView stayArea;

    @NonNull
    public final TextView stayTime;

    private ItemRvFootPrintHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endDot,
            @NonNull TextView endTime, @NonNull ImageView startDot, @NonNull TextView startTime,
            @NonNull TextView stayArea, @NonNull TextView stayTime) {
        this.rootView = rootView;
        this.endDot = endDot;
        this.endTime = endTime;
        this.startDot = startDot;
        this.startTime = startTime;
        this.stayArea = stayArea;
        this.stayTime = stayTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvFootPrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so parent only supplies layout params; the root is added by
     * hand when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ItemRvFootPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_foot_print_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFootPrintHistoryBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // id is set before each lookup, so a break leaves it holding the failing id: if endDot is
        // found but endTime is not, the block exits with id equal to R.id.endTime.
        missingId: {
            id = R.id.endDot;
            ImageView endDot = ViewBindings.findChildViewById(rootView, id);
            if (endDot == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.startDot;
            ImageView startDot = ViewBindings.findChildViewById(rootView, id);
            if (startDot == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.stayArea;
            TextView stayArea = ViewBindings.findChildViewById(rootView, id);
            if (stayArea == null) {
                break missingId;
            }

            id = R.id.stayTime;
            TextView stayTime = ViewBindings.findChildViewById(rootView, id);
            if (stayTime == null) {
                break missingId;
            }

            return new ItemRvFootPrintHistoryBinding((ConstraintLayout) rootView, endDot, endTime,
                    startDot, startTime, stayArea, stayTime);
        }
        // Converts the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
