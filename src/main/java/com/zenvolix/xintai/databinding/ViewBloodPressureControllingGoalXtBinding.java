/*
 * Binds the view_blood_pressure_controlling_goal_xt layout, a LinearLayout root with six TextViews
 * reached by id. Both inflate overloads end in bind, which resolves the ids in declaration order.
 * bind throws with the resource name of the first id it cannot find, or otherwise passes the found
 * views to the private constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewBloodPressureControllingGoalXtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Several ids here share names with the lookups in ViewBloodPressureControllingGoalBinding,
     * but each binding searches only the tree it is given.
     */
    @NonNull
    public final TextView bpControlTargetTitle;

    @NonNull
    public final TextView bpNormalRangeHint;

    @NonNull
    public final TextView diastolic;

    @NonNull
    public final TextView diastolicLabel;

    @NonNull
    public final TextView systolic;

    @NonNull
    public final TextView systolicLabel;

    /**
     * Private; bind passes only views it has already checked for null.
     */
    private ViewBloodPressureControllingGoalXtBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bpControlTargetTitle, @NonNull TextView bpNormalRangeHint, @NonNull TextView diastolic,
            @NonNull TextView diastolicLabel, @NonNull TextView systolic, @NonNull TextView systolicLabel) {
        this.rootView = rootView;
        this.bpControlTargetTitle = bpControlTargetTitle;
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
    public static ViewBloodPressureControllingGoalXtBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned unattached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBloodPressureControllingGoalXtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the LinearLayout root instead of the parent.
        View root = inflater.inflate(R.layout.view_blood_pressure_controlling_goal_xt, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBloodPressureControllingGoalXtBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id left at the id that failed.
        missingId: {
            id = R.id.bpControlTargetTitle;
            TextView bpControlTargetTitle = ViewBindings.findChildViewById(rootView, id);
            if (bpControlTargetTitle == null) {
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

            // The LinearLayout cast throws ClassCastException for any other root type.
            return new ViewBloodPressureControllingGoalXtBinding((LinearLayout) rootView, bpControlTargetTitle,
                    bpNormalRangeHint, diastolic, diastolicLabel, systolic, systolicLabel);
        }
        // If bpControlTargetTitle alone is absent, the very first lookup fails, so id is
        // R.id.bpControlTargetTitle and no other id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
