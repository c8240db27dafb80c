/*
 * Gives typed access to the item_rv_health_document_select_risk layout, a LinearLayout root with
 * an image button and two text views. Both inflate methods hand the new tree to bind, which finds
 * the three children by id and builds the binding only when every one is present, otherwise
 * throwing with the name of the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvHealthDocumentSelectRiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.remove_risk; the two text fields likewise map to risk_time and
     * select_risk_name.
     */
    @NonNull
    public final ImageButton removeRisk;

    @NonNull
    public final TextView riskTime;

    @NonNull
    public final TextView selectRiskName;

    private ItemRvHealthDocumentSelectRiskBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton removeRisk, @NonNull TextView riskTime,
            @NonNull TextView selectRiskName) {
        this.rootView = rootView;
        this.removeRisk = removeRisk;
        this.riskTime = riskTime;
        this.selectRiskName = selectRiskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvHealthDocumentSelectRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false lets parent supply layout params without the inflater
     * attaching; addView then attaches on request, so parent must be non-null when attachToParent
     * is true.
     */
    @NonNull
    public static ItemRvHealthDocumentSelectRiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_health_document_select_risk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvHealthDocumentSelectRiskBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // If remove_risk is found but risk_time is not, the block breaks with id still
        // R.id.risk_time, and that resource's name ends up in the message.
        missingId: {
            id = R.id.remove_risk;
            ImageButton removeRisk = ViewBindings.findChildViewById(rootView, id);
            if (removeRisk == null) {
                break missingId;
            }

            id = R.id.risk_time;
            TextView riskTime = ViewBindings.findChildViewById(rootView, id);
            if (riskTime == null) {
                break missingId;
            }

            id = R.id.select_risk_name;
            TextView selectRiskName = ViewBindings.findChildViewById(rootView, id);
            if (selectRiskName == null) {
                break missingId;
            }

            return new ItemRvHealthDocumentSelectRiskBinding((LinearLayout) rootView, removeRisk,
                    riskTime, selectRiskName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
