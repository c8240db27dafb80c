package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.skydoves.elasticviews.ElasticButton;

/**
 * Binds the risk analysis card layout. All eleven views are required, and any one of them missing
 * aborts the bind.
 */
public final class ViewRiskAnalysisAndHealthInterruptCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ElasticButton healthCardActionButton;

    @NonNull
    public final ImageView healthCardAnalyseIcon;

    @NonNull
    public final ConstraintLayout healthCardInterruptLayout;

    @NonNull
    public final TextView healthCardLevDate;

    @NonNull
    public final TextView healthCardLevDesc;

    @NonNull
    public final LinearLayout healthCardLevLayout;

    @NonNull
    public final TextView healthCardSubTitle;

    @NonNull
    public final TextView healthCardTitle;

    @NonNull
    public final ImageView healthInterruptArrow;

    @NonNull
    public final TextView healthRiskCardLevTitle;

    private ViewRiskAnalysisAndHealthInterruptCardBinding(@NonNull LinearLayout rootView,
            @NonNull View divider, @NonNull ElasticButton healthCardActionButton,
            @NonNull ImageView healthCardAnalyseIcon,
            @NonNull ConstraintLayout healthCardInterruptLayout,
            @NonNull TextView healthCardLevDate, @NonNull TextView healthCardLevDesc,
            @NonNull LinearLayout healthCardLevLayout, @NonNull TextView healthCardSubTitle,
            @NonNull TextView healthCardTitle, @NonNull ImageView healthInterruptArrow,
            @NonNull TextView healthRiskCardLevTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.healthCardActionButton = healthCardActionButton;
        this.healthCardAnalyseIcon = healthCardAnalyseIcon;
        this.healthCardInterruptLayout = healthCardInterruptLayout;
        this.healthCardLevDate = healthCardLevDate;
        this.healthCardLevDesc = healthCardLevDesc;
        this.healthCardLevLayout = healthCardLevLayout;
        this.healthCardSubTitle = healthCardSubTitle;
        this.healthCardTitle = healthCardTitle;
        this.healthInterruptArrow = healthInterruptArrow;
        this.healthRiskCardLevTitle = healthRiskCardLevTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached. getRoot() must be attached by the caller.
     */
    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root is attached at most once, by the addView below.
        View root = inflater.inflate(R.layout.view_risk_analysis_and_health_interrupt_card, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. Lookups run in field order, and the first missing view
     * decides the ID that is reported.
     */
    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id pointing at the absent view
        // for the message below.
        missingId: {
            id = R.id.divider;
            // divider is typed as a plain View, so any widget with this ID satisfies the binding.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.healthCardActionButton;
            // findChildViewById is generic, so a view with this ID that is not an ElasticButton
            // fails here with ClassCastException.
            ElasticButton healthCardActionButton = ViewBindings.findChildViewById(rootView, id);
            if (healthCardActionButton == null) {
                break missingId;
            }

            id = R.id.healthCardAnalyseIcon;
            ImageView healthCardAnalyseIcon = ViewBindings.findChildViewById(rootView, id);
            if (healthCardAnalyseIcon == null) {
                break missingId;
            }

            id = R.id.healthCardInterruptLayout;
            ConstraintLayout healthCardInterruptLayout = ViewBindings.findChildViewById(rootView,
                    id);
            if (healthCardInterruptLayout == null) {
                break missingId;
            }

            id = R.id.healthCardLevDate;
            TextView healthCardLevDate = ViewBindings.findChildViewById(rootView, id);
            if (healthCardLevDate == null) {
                break missingId;
            }

            id = R.id.healthCardLevDesc;
            TextView healthCardLevDesc = ViewBindings.findChildViewById(rootView, id);
            if (healthCardLevDesc == null) {
                break missingId;
            }

            // healthCardLevLayout is the root itself, not a looked-up child. It cannot be missing
            // and leaves id unchanged, so it is the same object as getRoot().
            LinearLayout healthCardLevLayout = (LinearLayout) rootView;

            id = R.id.healthCardSubTitle;
            TextView healthCardSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthCardSubTitle == null) {
                break missingId;
            }

            id = R.id.healthCardTitle;
            TextView healthCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthCardTitle == null) {
                break missingId;
            }

            id = R.id.healthInterruptArrow;
            ImageView healthInterruptArrow = ViewBindings.findChildViewById(rootView, id);
            if (healthInterruptArrow == null) {
                break missingId;
            }

            id = R.id.healthRiskCardLevTitle;
            TextView healthRiskCardLevTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthRiskCardLevTitle == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Many parameters share a type,
            // so a swap would still compile.
            return new ViewRiskAnalysisAndHealthInterruptCardBinding((LinearLayout) rootView,
                    divider, healthCardActionButton, healthCardAnalyseIcon,
                    healthCardInterruptLayout, healthCardLevDate, healthCardLevDesc,
                    healthCardLevLayout, healthCardSubTitle, healthCardTitle, healthInterruptArrow,
                    healthRiskCardLevTitle);
        }
        // This resolves the last assigned ID to a name. An ID with no resource throws
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
