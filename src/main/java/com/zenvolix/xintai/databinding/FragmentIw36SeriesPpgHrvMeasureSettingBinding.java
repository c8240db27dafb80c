/*
 * Wraps the fragment_iw36_series_ppg_hrv_measure_setting layout: a LinearLayout root plus a nested
 * LinearLayout and two TextViews, held in final fields. inflate makes the tree and calls bind.
 * bind looks up the three ids in turn and throws on the first missing one, so a returned instance
 * has every field set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentIw36SeriesPpgHrvMeasureSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headSetLayout;

    @NonNull
    public final TextView measureNow;

    @NonNull
    public final TextView saveSetting;

    private FragmentIw36SeriesPpgHrvMeasureSettingBinding(@NonNull LinearLayout rootView,
                                                          @NonNull LinearLayout headSetLayout, @NonNull TextView measureNow,
                                                          @NonNull TextView saveSetting) {
        this.rootView = rootView;
        this.headSetLayout = headSetLayout;
        this.measureNow = measureNow;
        this.saveSetting = saveSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIw36SeriesPpgHrvMeasureSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached tree; use the three-argument form to get layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIw36SeriesPpgHrvMeasureSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root. Attaching, if
        // requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_iw36_series_ppg_hrv_measure_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIw36SeriesPpgHrvMeasureSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            // The order of lookups fixes which id is reported. If headSetLayout and saveSetting
            // are both missing, the error names headSetLayout, and saveSetting is never searched.
            id = R.id.headSetLayout;
            LinearLayout headSetLayout = ViewBindings.findChildViewById(rootView, id);
            if (headSetLayout == null) {
                break missingId;
            }

            id = R.id.measureNow;
            TextView measureNow = ViewBindings.findChildViewById(rootView, id);
            if (measureNow == null) {
                break missingId;
            }

            id = R.id.saveSetting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // The cast succeeds only if the layout's top view is a LinearLayout. Otherwise
            // ClassCastException is thrown after every lookup has passed.
            return new FragmentIw36SeriesPpgHrvMeasureSettingBinding((LinearLayout) rootView, headSetLayout,
                    measureNow, saveSetting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
