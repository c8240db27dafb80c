/*
 * Binds the view_pop_record_manually_grey_hint layout: a FrameLayout root with one required
 * TextView, recordManuallyHintText. Both inflate overloads inflate without attaching, optionally
 * add the view to the parent, then call bind, which finds the text view under the root and stores
 * both views in final fields.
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

public final class ViewPopRecordManuallyGreyHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView recordManuallyHintText;

    private ViewPopRecordManuallyGreyHintBinding(@NonNull FrameLayout rootView,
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
    public static ViewPopRecordManuallyGreyHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopRecordManuallyGreyHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only lends layout params here; with attachToParent true it must
        // not be null, because addView is invoked on it.
        View root = inflater.inflate(R.layout.view_pop_record_manually_grey_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopRecordManuallyGreyHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recordManuallyHintText;
            TextView recordManuallyHintText = ViewBindings.findChildViewById(rootView, id);
            if (recordManuallyHintText == null) {
                break missingId;
            }

            return new ViewPopRecordManuallyGreyHintBinding((FrameLayout) rootView,
                    recordManuallyHintText);
        }
        // Reached only when the lookup broke out of the labeled block, so id is
        // R.id.recordManuallyHintText and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
