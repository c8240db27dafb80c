/*
 * Binds four views of the fragment_iw36_series_data_upload_setting layout, three TextViews and a
 * nested LinearLayout, under a LinearLayout root. inflate produces the view tree and defers to
 * bind, and bind can also be used alone on any tree with these ids. Each id is resolved in order
 * and the first miss throws, so an instance exists only when all four views were found.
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

public final class FragmentIw36SeriesDataUploadSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView intervalTime;

    @NonNull
    public final TextView intervalUnit;

    @NonNull
    public final LinearLayout remindIntervalLayout;

    @NonNull
    public final TextView saveSetting;

    /**
     * Private and reached only from bind, after each argument has been checked for null.
     */
    private FragmentIw36SeriesDataUploadSettingBinding(@NonNull LinearLayout rootView,
                                                       @NonNull TextView intervalTime, @NonNull TextView intervalUnit,
                                                       @NonNull LinearLayout remindIntervalLayout, @NonNull TextView saveSetting) {
        this.rootView = rootView;
        this.intervalTime = intervalTime;
        this.intervalUnit = intervalUnit;
        this.remindIntervalLayout = remindIntervalLayout;
        this.saveSetting = saveSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIw36SeriesDataUploadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned unattached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIw36SeriesDataUploadSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is the separate addView below, so the
        // returned root is the layout's top view in both cases.
        View root = inflater.inflate(R.layout.fragment_iw36_series_data_upload_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIw36SeriesDataUploadSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            // The id variable is reassigned before every search, so after a break it names exactly
            // the lookup that failed. For example, a tree lacking intervalUnit breaks at the
            // second step with id set to R.id.intervalUnit.
            id = R.id.intervalTime;
            TextView intervalTime = ViewBindings.findChildViewById(rootView, id);
            if (intervalTime == null) {
                break missingId;
            }

            id = R.id.intervalUnit;
            TextView intervalUnit = ViewBindings.findChildViewById(rootView, id);
            if (intervalUnit == null) {
                break missingId;
            }

            id = R.id.remindIntervalLayout;
            LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindIntervalLayout == null) {
                break missingId;
            }

            id = R.id.saveSetting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            return new FragmentIw36SeriesDataUploadSettingBinding((LinearLayout) rootView, intervalTime,
                    intervalUnit, remindIntervalLayout, saveSetting);
        }
        // Turns the numeric id into its readable resource name for the message. This throws
        // Resources.NotFoundException instead if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
