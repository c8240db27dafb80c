/*
 * Binds the view_blood_pressure_controlling_goal layout, a LinearLayout root with one ImageView
 * and seven TextViews reached by id. inflate creates the tree and delegates to bind. bind resolves
 * the eight ids in a fixed order and throws with the resource name of the first that fails.
 * Otherwise it builds the binding through the private constructor, and its public fields give
 * callers cast-free access to each view.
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

public final class ViewBloodPressureControllingGoalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bpGoalIcon;

    @NonNull
    public final TextView bpGoalTime;

    @NonNull
    public final TextView bpGoalTitle;

    @NonNull
    public final TextView bpNormalRangeHint;

    /**
     * diastolic and diastolicLabel, like the systolic pair, are separate TextViews with separate
     * ids; both must be present for bind to succeed.
     */
    @NonNull
    public final TextView diastolic;

    @NonNull
    public final TextView diastolicLabel;

    @NonNull
    public final TextView systolic;

    @NonNull
    public final TextView systolicLabel;

    /**
     * Reached only through bind, after each of the eight lookups has returned a non-null view.
     */
    private ViewBloodPressureControllingGoalBinding(@NonNull LinearLayout rootView, @NonNull ImageView bpGoalIcon,
            @NonNull TextView bpGoalTime, @NonNull TextView bpGoalTitle, @NonNull TextView bpNormalRangeHint,
            @NonNull TextView diastolic, @NonNull TextView diastolicLabel, @NonNull TextView systolic,
            @NonNull TextView systolicLabel) {
        this.rootView = rootView;
        this.bpGoalIcon = bpGoalIcon;
        this.bpGoalTime = bpGoalTime;
        this.bpGoalTitle = bpGoalTitle;
        this.bpNormalRangeHint = bpNormalRangeHint;
        this.diastolic = diastolic;
        this.diastolicLabel = diastolicLabel;
        this.systolic = systolic;
        this.systolicLabel = systolicLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBloodPressureControllingGoalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBloodPressureControllingGoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the LinearLayout root; a non-null parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.view_blood_pressure_controlling_goal, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBloodPressureControllingGoalBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error path after the block can name it.
        int id;
        missingId: {
            id = R.id.bpGoalIcon;
            ImageView bpGoalIcon = ViewBindings.findChildViewById(rootView, id);
            if (bpGoalIcon == null) {
                break missingId;
            }

            id = R.id.bpGoalTime;
            TextView bpGoalTime = ViewBindings.findChildViewById(rootView, id);
            if (bpGoalTime == null) {
                break missingId;
            }

            id = R.id.bpGoalTitle;
            TextView bpGoalTitle = ViewBindings.findChildViewById(rootView, id);
            if (bpGoalTitle == null) {
                break missingId;
            }

            id = R.id.bpNormalRangeHint;
            TextView bpNormalRangeHint = ViewBindings.findChildViewById(rootView, id);
            if (bpNormalRangeHint == null) {
                break missingId;
            }

            id = R.id.diastolic;
            TextView diastolic = ViewBindings.findChildViewById(rootView, id);
            if (diastolic == null) {
                break missingId;
            }

            id = R.id.diastolicLabel;
            TextView diastolicLabel = ViewBindings.findChildViewById(rootView, id);
            if (diastolicLabel == null) {
                break missingId;
            }

            id = R.id.systolic;
            TextView systolic = ViewBindings.findChildViewById(rootView, id);
            if (systolic == null) {
                break missingId;
            }

            id = R.id.systolicLabel;
            TextView systolicLabel = ViewBindings.findChildViewById(rootView, id);
            if (systolicLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ViewBloodPressureControllingGoalBinding((LinearLayout) rootView, bpGoalIcon, bpGoalTime,
                    bpGoalTitle, bpNormalRangeHint, diastolic, diastolicLabel, systolic, systolicLabel);
        }
        // Example: if bpGoalIcon through bpNormalRangeHint are found but diastolic is absent, id
        // is R.id.diastolic and only that name appears in the message; the three later ids are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
