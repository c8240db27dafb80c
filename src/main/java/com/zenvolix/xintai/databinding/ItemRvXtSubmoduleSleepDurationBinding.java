/*
 * Connects the item_rv_xt_submodule_sleep_duration layout to seven typed child views plus its
 * ConstraintLayout root. Either inflate overload creates the tree and passes it to bind. bind
 * resolves each child by id in declaration order and aborts with an exception naming the first id
 * it cannot resolve. Only then does it build the binding through the private constructor, whose
 * public fields give callers direct access to each view.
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
import com.zenvolix.xintai.view.SleepDiagram;

public final class ItemRvXtSubmoduleSleepDurationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subModuleData1;

    @NonNull
    public final TextView subModuleData2;

    @NonNull
    public final ImageView subModuleIcon;

    @NonNull
    public final TextView subModuleName;

    @NonNull
    public final TextView subModuleRiskContent;

    /**
     * Typed as the project's own SleepDiagram class; the layout must place that class under this
     * id or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final SleepDiagram subModuleSleepDiagram;

    @NonNull
    public final TextView subModuleTime;

    /**
     * Only bind calls this, after all seven lookups have returned non-null views.
     */
    private ItemRvXtSubmoduleSleepDurationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView subModuleData1, @NonNull TextView subModuleData2, @NonNull ImageView subModuleIcon,
            @NonNull TextView subModuleName, @NonNull TextView subModuleRiskContent,
            @NonNull SleepDiagram subModuleSleepDiagram, @NonNull TextView subModuleTime) {
        this.rootView = rootView;
        this.subModuleData1 = subModuleData1;
        this.subModuleData2 = subModuleData2;
        this.subModuleIcon = subModuleIcon;
        this.subModuleName = subModuleName;
        this.subModuleRiskContent = subModuleRiskContent;
        this.subModuleSleepDiagram = subModuleSleepDiagram;
        this.subModuleTime = subModuleTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvXtSubmoduleSleepDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is neither attached nor given
        // parent-based LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvXtSubmoduleSleepDurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's own root; attaching, if
        // requested, happens on the next lines instead.
        View root = inflater.inflate(R.layout.item_rv_xt_submodule_sleep_duration, parent, false);
        // A true attachToParent with a null parent ends in NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvXtSubmoduleSleepDurationBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on failure it still holds the id whose lookup came back null.
        int id;
        missingId: {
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

            id = R.id.subModuleRiskContent;
            TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
            if (subModuleRiskContent == null) {
                break missingId;
            }

            id = R.id.subModuleSleepDiagram;
            SleepDiagram subModuleSleepDiagram = ViewBindings.findChildViewById(rootView, id);
            if (subModuleSleepDiagram == null) {
                break missingId;
            }

            id = R.id.subModuleTime;
            TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
            if (subModuleTime == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout top view; any other root type throws
            // ClassCastException here even though every child was found.
            return new ItemRvXtSubmoduleSleepDurationBinding((ConstraintLayout) rootView, subModuleData1,
                    subModuleData2, subModuleIcon, subModuleName, subModuleRiskContent, subModuleSleepDiagram,
                    subModuleTime);
        }
        // Example: if subModuleSleepDiagram is absent, the five lookups before it pass, id holds
        // R.id.subModuleSleepDiagram, and the message names that entry; subModuleTime is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
