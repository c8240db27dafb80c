/*
 * Holds the root LinearLayout of the view_pop_connect_device_hint layout and exposes no child
 * views, so binding only checks and casts the root. inflate builds the view and, when asked, adds
 * it to the parent itself before handing it to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ViewPopConnectDeviceHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewPopConnectDeviceHintBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopConnectDeviceHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopConnectDeviceHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pop_connect_device_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopConnectDeviceHintBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException named rootView; a non-null root that is
        // not a LinearLayout fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPopConnectDeviceHintBinding((LinearLayout) rootView);
    }
}
