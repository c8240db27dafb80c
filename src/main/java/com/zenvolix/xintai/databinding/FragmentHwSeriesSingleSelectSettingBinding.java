/*
 * Binds the three views of the fragment_hw_series_single_select_setting layout, two TextViews and
 * a FrameLayout, to final fields of one object rooted at a LinearLayout. Inflation and binding are
 * split. inflate builds the tree and defers to bind, which resolves each id in a fixed order and
 * throws on the first one it cannot find, so a returned object never holds a null view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentHwSeriesSingleSelectSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currentLanguage;

    @NonNull
    public final FrameLayout languageLayout;

    @NonNull
    public final TextView tvTitle;

    private FragmentHwSeriesSingleSelectSettingBinding(@NonNull LinearLayout rootView,
                                                       @NonNull TextView currentLanguage, @NonNull FrameLayout languageLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.currentLanguage = currentLanguage;
        this.languageLayout = languageLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHwSeriesSingleSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree; the caller adds getRoot to a container later if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHwSeriesSingleSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hw_series_single_select_setting, parent, false);
        // The layout is inflated with attachToParent false and attached only afterwards. This
        // keeps root as the layout's own top view rather than the parent, which bind's
        // LinearLayout cast depends on.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHwSeriesSingleSelectSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several views are missing the error names the
            // first in the list. For example, if both currentLanguage and tvTitle are gone, the
            // error reports currentLanguage.
            id = R.id.currentLanguage;
            TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
            if (currentLanguage == null) {
                break missingId;
            }

            id = R.id.languageLayout;
            FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout. A rootView of another type
            // throws ClassCastException here, after all lookups have passed.
            return new FragmentHwSeriesSingleSelectSettingBinding((LinearLayout) rootView, currentLanguage,
                    languageLayout, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
