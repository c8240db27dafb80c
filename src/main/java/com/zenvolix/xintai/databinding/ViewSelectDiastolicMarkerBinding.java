/*
 * Binds the view_select_diastolic_marker layout, whose root is a single FloatingActionButton with
 * no named children, so the holder keeps only that root and getRoot returns it typed as a
 * FloatingActionButton. inflate builds the view, adds it to the parent when requested, and passes
 * it to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSelectDiastolicMarkerBinding implements ViewBinding {
    @NonNull
    private final FloatingActionButton rootView;

    private ViewSelectDiastolicMarkerBinding(@NonNull FloatingActionButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FloatingActionButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectDiastolicMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectDiastolicMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, as addView is called on it directly.
        View root = inflater.inflate(R.layout.view_select_diastolic_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectDiastolicMarkerBinding bind(@NonNull View rootView) {
        // A null root is rejected here; a non-null root of another type fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewSelectDiastolicMarkerBinding((FloatingActionButton) rootView);
    }
}
