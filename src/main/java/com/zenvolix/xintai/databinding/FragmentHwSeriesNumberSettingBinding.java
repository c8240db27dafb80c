/*
 * Holds typed references to the four views of the fragment_hw_series_number_setting layout, which
 * sit under a LinearLayout root. A caller can inflate the layout, which then hands the new view
 * tree to bind, or call bind on a tree it already has. bind looks up each child by id and throws
 * at the first id it cannot find. Only after every lookup succeeds does it call the private
 * constructor, so every public field of a returned object is non-null.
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
import com.zenvolix.xintai.view.RulerView;

public final class FragmentHwSeriesNumberSettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and handed out through getRoot as the
     * LinearLayout that bind's cast has checked.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView highAlertValue;

    @NonNull
    public final RulerView highValueRulerView;

    @NonNull
    public final TextView saveSetting;

    @NonNull
    public final TextView tvTips;

    private FragmentHwSeriesNumberSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView highAlertValue,
                                                 @NonNull RulerView highValueRulerView, @NonNull TextView saveSetting,
                                                 @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.highAlertValue = highAlertValue;
        this.highValueRulerView = highValueRulerView;
        this.saveSetting = saveSetting;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHwSeriesNumberSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHwSeriesNumberSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attachToParent is true. The parent only supplies the
        // root's layout params, and attaching is done separately, so bind sees the layout's own
        // top view either way. attachToParent true needs a non-null parent, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_hw_series_number_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHwSeriesNumberSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            id = R.id.highAlertValue;
            TextView highAlertValue = ViewBindings.findChildViewById(rootView, id);
            if (highAlertValue == null) {
                break missingId;
            }

            id = R.id.highValueRulerView;
            RulerView highValueRulerView = ViewBindings.findChildViewById(rootView, id);
            if (highValueRulerView == null) {
                break missingId;
            }

            id = R.id.saveSetting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new FragmentHwSeriesNumberSettingBinding((LinearLayout) rootView, highAlertValue,
                    highValueRulerView, saveSetting, tvTips);
        }
        // Reached only through a break, with id still set to the lookup that failed. For example,
        // if highAlertValue and highValueRulerView exist but saveSetting does not, the message
        // ends with the resource name of saveSetting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
