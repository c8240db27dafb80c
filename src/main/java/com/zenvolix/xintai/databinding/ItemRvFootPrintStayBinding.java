/*
 * Gives typed access to the item_rv_foot_print_stay layout, a ConstraintLayout root with a dot
 * image and four text views. inflate creates the tree and delegates to bind. bind resolves each
 * child by id in declaration order and either returns a binding whose fields all refer to views or
 * throws with the name of the first id it could not resolve.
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

public final class ItemRvFootPrintStayBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so that view must be a ConstraintLayout; getRoot returns
     * it as that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView stayDataFrom;

    @NonNull
    public final ImageView stayDot;

    @NonNull
    public final TextView stayTime;

    @NonNull
    public final TextView streetStay;

    @NonNull
    public final TextView time;

    private ItemRvFootPrintStayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stayDataFrom,
            @NonNull ImageView stayDot, @NonNull TextView stayTime, @NonNull TextView streetStay,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.stayDataFrom = stayDataFrom;
        this.stayDot = stayDot;
        this.stayTime = stayTime;
        this.streetStay = streetStay;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvFootPrintStayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Two steps matter here: inflating with the parent but attachToRoot false lets the root pick
     * up layout params from parent without joining it, and the later addView joins it only on
     * request; attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static ItemRvFootPrintStayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_foot_print_stay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFootPrintStayBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // Each failed lookup breaks out of this block with id left at the value just assigned; if
        // stayDataFrom, stayDot and stayTime exist but streetStay does not, the error names
        // R.id.streetStay and time is never looked up.
        missingId: {
            id = R.id.stayDataFrom;
            TextView stayDataFrom = ViewBindings.findChildViewById(rootView, id);
            if (stayDataFrom == null) {
                break missingId;
            }

            id = R.id.stayDot;
            ImageView stayDot = ViewBindings.findChildViewById(rootView, id);
            if (stayDot == null) {
                break missingId;
            }

            id = R.id.stayTime;
            TextView stayTime = ViewBindings.findChildViewById(rootView, id);
            if (stayTime == null) {
                break missingId;
            }

            id = R.id.streetStay;
            TextView streetStay = ViewBindings.findChildViewById(rootView, id);
            if (streetStay == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new ItemRvFootPrintStayBinding((ConstraintLayout) rootView, stayDataFrom, stayDot,
                    stayTime, streetStay, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
