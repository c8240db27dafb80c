/*
 * Gives typed access to the five child views of the item_rv_foot_print_pass layout, four text
 * views and one dot image under a ConstraintLayout root. Inflation goes through bind, which checks
 * the children in the order pass, passDataFrom, passDot, street, timePoint and throws at the first
 * one missing, so a returned binding has every field set.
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

public final class ItemRvFootPrintPassBinding implements ViewBinding {
    /**
     * Holds the view bind received, cast to ConstraintLayout; getRoot hands back this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView pass;

    @NonNull
    public final TextView passDataFrom;

    @NonNull
    public final ImageView passDot;

    @NonNull
    public final TextView street;

    @NonNull
    public final TextView timePoint;

    private ItemRvFootPrintPassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pass,
            @NonNull TextView passDataFrom, @NonNull ImageView passDot, @NonNull TextView street,
            @NonNull TextView timePoint) {
        this.rootView = rootView;
        this.pass = pass;
        this.passDataFrom = passDataFrom;
        this.passDot = passDot;
        this.street = street;
        this.timePoint = timePoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is unattached and parent-dependent layout attributes
     * are not applied.
     */
    @NonNull
    public static ItemRvFootPrintPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvFootPrintPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; attaching happens in the next step through addView, and
        // only when attachToParent is true, where a null parent would throw NullPointerException.
        View root = inflater.inflate(R.layout.item_rv_foot_print_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFootPrintPassBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // Leaving this labeled block by break skips the constructor call and falls through to the
        // throw, with id still naming the view last searched for, for example R.id.street when
        // pass, passDataFrom and passDot were found.
        missingId: {
            id = R.id.pass;
            TextView pass = ViewBindings.findChildViewById(rootView, id);
            if (pass == null) {
                break missingId;
            }

            id = R.id.passDataFrom;
            TextView passDataFrom = ViewBindings.findChildViewById(rootView, id);
            if (passDataFrom == null) {
                break missingId;
            }

            id = R.id.passDot;
            ImageView passDot = ViewBindings.findChildViewById(rootView, id);
            if (passDot == null) {
                break missingId;
            }

            id = R.id.street;
            TextView street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.timePoint;
            TextView timePoint = ViewBindings.findChildViewById(rootView, id);
            if (timePoint == null) {
                break missingId;
            }

            return new ItemRvFootPrintPassBinding((ConstraintLayout) rootView, pass, passDataFrom,
                    passDot, street, timePoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
