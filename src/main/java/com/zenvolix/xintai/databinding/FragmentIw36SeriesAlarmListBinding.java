/*
 * Pairs the RecyclerView and the TextView of the fragment_iw36_series_alarm_list layout with their
 * LinearLayout root in one object. inflate creates the tree and passes it to bind. bind checks
 * both ids in order and either returns the filled object or throws naming the missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentIw36SeriesAlarmListBinding implements ViewBinding {
    /**
     * Root kept private and returned by getRoot. It is the same view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView saveSetting;

    private FragmentIw36SeriesAlarmListBinding(@NonNull LinearLayout rootView,
                                               @NonNull RecyclerView recyclerView, @NonNull TextView saveSetting) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.saveSetting = saveSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIw36SeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIw36SeriesAlarmListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with attachToRoot false, so the call returns the layout's root
        // itself, which is added to parent only when asked. A true flag with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.fragment_iw36_series_alarm_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIw36SeriesAlarmListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // For example, with recyclerView present and saveSetting absent, control breaks here
            // with id set to R.id.saveSetting. The thrown message then ends with that id's
            // resource name.
            id = R.id.saveSetting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            return new FragmentIw36SeriesAlarmListBinding((LinearLayout) rootView, recyclerView, saveSetting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
