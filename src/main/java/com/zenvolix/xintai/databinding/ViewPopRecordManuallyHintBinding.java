/*
 * Binds the view_pop_record_manually_hint layout, a FrameLayout root holding one required TextView
 * named recordManuallyHintText. inflate creates the views and optionally attaches them, and bind
 * resolves the text view once, so later callers reach it through the public field without repeated
 * lookups.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewPopRecordManuallyHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView recordManuallyHintText;

    private ViewPopRecordManuallyHintBinding(@NonNull FrameLayout rootView,
            @NonNull TextView recordManuallyHintText) {
        this.rootView = rootView;
        this.recordManuallyHintText = recordManuallyHintText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopRecordManuallyHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopRecordManuallyHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root; attaching then happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_pop_record_manually_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopRecordManuallyHintBinding bind(@NonNull View rootView) {
        int id;
        // If the text view is absent, the break skips the constructor and falls through to the
        // code that throws; a root that is not a FrameLayout instead fails at the cast.
        missingId: {
            id = R.id.recordManuallyHintText;
            TextView recordManuallyHintText = ViewBindings.findChildViewById(rootView, id);
            if (recordManuallyHintText == null) {
                break missingId;
            }

            return new ViewPopRecordManuallyHintBinding((FrameLayout) rootView,
                    recordManuallyHintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
