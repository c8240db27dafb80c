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
import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds direct references to every view in the item_rv_xt_submodule_ppg layout that carries an id,
 * so callers avoid repeated view lookups.
 */
public final class ItemRvXtSubmodulePpgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView abnormalCount;

    @NonNull
    public final TextView abnormalTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView normalCount;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final TextView subModuleData1;

    @NonNull
    public final TextView subModuleData2;

    @NonNull
    public final ImageView subModuleIcon;

    @NonNull
    public final TextView subModuleName;

    @NonNull
    public final PieChart subModulePPgChart;

    @NonNull
    public final ConstraintLayout subModulePpgStatistic;

    @NonNull
    public final TextView subModuleRiskContent;

    @NonNull
    public final TextView subModuleTime;

    /**
     * Private so that instances come only from bind(), which has already checked that every child
     * view exists.
     */
    private ItemRvXtSubmodulePpgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abnormalCount,
            @NonNull TextView abnormalTitle, @NonNull View divider, @NonNull TextView normalCount,
            @NonNull TextView normalTitle, @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
            @NonNull ImageView subModuleIcon, @NonNull TextView subModuleName, @NonNull PieChart subModulePPgChart,
            @NonNull ConstraintLayout subModulePpgStatistic, @NonNull TextView subModuleRiskContent,
            @NonNull TextView subModuleTime) {
        this.rootView = rootView;
        this.abnormalCount = abnormalCount;
        this.abnormalTitle = abnormalTitle;
        this.divider = divider;
        this.normalCount = normalCount;
        this.normalTitle = normalTitle;
        this.subModuleData1 = subModuleData1;
        this.subModuleData2 = subModuleData2;
        this.subModuleIcon = subModuleIcon;
        this.subModuleName = subModuleName;
        this.subModulePPgChart = subModulePPgChart;
        this.subModulePpgStatistic = subModulePpgStatistic;
        this.subModuleRiskContent = subModuleRiskContent;
        this.subModuleTime = subModuleTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvXtSubmodulePpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvXtSubmodulePpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand; passing
        // attachToParent through would make inflate return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.item_rv_xt_submodule_ppg, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvXtSubmodulePpgBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one shared error path while id still
        // holds the id that was not found.
        missingId: {
            id = R.id.abnormalCount;
            TextView abnormalCount = ViewBindings.findChildViewById(rootView, id);
            if (abnormalCount == null) {
                break missingId;
            }

            id = R.id.abnormalTitle;
            TextView abnormalTitle = ViewBindings.findChildViewById(rootView, id);
            if (abnormalTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.normalCount;
            TextView normalCount = ViewBindings.findChildViewById(rootView, id);
            if (normalCount == null) {
                break missingId;
            }

            id = R.id.normalTitle;
            TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.subModuleData1;
            TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
            if (subModuleData1 == null) {
                break missingId;
            }

            id = R.id.subModuleData2;
            TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
            if (subModuleData2 == null) {
                break missingId;
            }

            id = R.id.subModuleIcon;
            ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
            if (subModuleIcon == null) {
                break missingId;
            }

            id = R.id.subModuleName;
            TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
            if (subModuleName == null) {
                break missingId;
            }

            // The field name keeps its mixed case "PPg" because it mirrors the XML id exactly;
            // renaming one without the other breaks the lookup.
            id = R.id.subModulePPgChart;
            PieChart subModulePPgChart = ViewBindings.findChildViewById(rootView, id);
            if (subModulePPgChart == null) {
                break missingId;
            }

            id = R.id.subModulePpgStatistic;
            ConstraintLayout subModulePpgStatistic = ViewBindings.findChildViewById(rootView, id);
            if (subModulePpgStatistic == null) {
                break missingId;
            }

            id = R.id.subModuleRiskContent;
            TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
            if (subModuleRiskContent == null) {
                break missingId;
            }

            id = R.id.subModuleTime;
            TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
            if (subModuleTime == null) {
                break missingId;
            }

            return new ItemRvXtSubmodulePpgBinding((ConstraintLayout) rootView, abnormalCount, abnormalTitle, divider,
                    normalCount, normalTitle, subModuleData1, subModuleData2, subModuleIcon, subModuleName,
                    subModulePPgChart, subModulePpgStatistic, subModuleRiskContent, subModuleTime);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
