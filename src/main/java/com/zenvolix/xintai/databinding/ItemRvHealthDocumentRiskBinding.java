/*
 * Wraps the item_rv_health_document_risk layout, whose only view is a TextView root, and exposes
 * that same view both through getRoot and as canSelectRiskName.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvHealthDocumentRiskBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView canSelectRiskName;

    private ItemRvHealthDocumentRiskBinding(@NonNull TextView rootView,
            @NonNull TextView canSelectRiskName) {
        this.rootView = rootView;
        this.canSelectRiskName = canSelectRiskName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvHealthDocumentRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvHealthDocumentRiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the root is added to parent by hand only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rv_health_document_risk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvHealthDocumentRiskBinding bind(@NonNull View rootView) {
        // No child lookup happens here, so the only failures are a null view, reported as
        // rootView, and a view that is not a TextView, which makes the cast throw
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new ItemRvHealthDocumentRiskBinding((TextView) rootView, textView);
    }
}
