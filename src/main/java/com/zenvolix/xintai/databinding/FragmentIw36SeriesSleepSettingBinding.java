/*
 * Holds the six views of the fragment_iw36_series_sleep_setting layout under a LinearLayout root:
 * three TextViews, two FrameLayouts and an AppCompat SwitchCompat. inflate creates the tree and
 * passes it to bind, and bind can also run on an existing tree. bind resolves the six ids one
 * after another and throws at the first miss with that id's resource name. An object is therefore
 * built only when all six views are present.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentIw36SeriesSleepSettingBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. The six public fields are final and assigned once in the
     * constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView saveSetting;

    @NonNull
    public final FrameLayout sleepEndLayout;

    @NonNull
    public final TextView sleepEndTime;

    @NonNull
    public final FrameLayout sleepStartLayout;

    @NonNull
    public final TextView sleepStartTime;

    @NonNull
    public final SwitchCompat sleepSwitch;

    private FragmentIw36SeriesSleepSettingBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView saveSetting, @NonNull FrameLayout sleepEndLayout,
                                                  @NonNull TextView sleepEndTime, @NonNull FrameLayout sleepStartLayout,
                                                  @NonNull TextView sleepStartTime, @NonNull SwitchCompat sleepSwitch) {
        this.rootView = rootView;
        this.saveSetting = saveSetting;
        this.sleepEndLayout = sleepEndLayout;
        this.sleepEndTime = sleepEndTime;
        this.sleepStartLayout = sleepStartLayout;
        this.sleepStartTime = sleepStartTime;
        this.sleepSwitch = sleepSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIw36SeriesSleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIw36SeriesSleepSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater returns this layout's root rather than
        // parent, which is what bind casts to LinearLayout. The addView below does the attaching
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_iw36_series_sleep_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIw36SeriesSleepSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            // Lookups go in alphabetical field order. For example, a tree missing both
            // sleepStartTime and sleepEndTime reports sleepEndTime, the earlier step.
            id = R.id.saveSetting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            id = R.id.sleepEndLayout;
            FrameLayout sleepEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepEndLayout == null) {
                break missingId;
            }

            id = R.id.sleepEndTime;
            TextView sleepEndTime = ViewBindings.findChildViewById(rootView, id);
            if (sleepEndTime == null) {
                break missingId;
            }

            id = R.id.sleepStartLayout;
            FrameLayout sleepStartLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepStartLayout == null) {
                break missingId;
            }

            id = R.id.sleepStartTime;
            TextView sleepStartTime = ViewBindings.findChildViewById(rootView, id);
            if (sleepStartTime == null) {
                break missingId;
            }

            id = R.id.sleepSwitch;
            // The SwitchCompat type is applied when the result is assigned. A view with this id
            // but an unrelated class throws ClassCastException here instead of the missing-view
            // error.
            SwitchCompat sleepSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sleepSwitch == null) {
                break missingId;
            }

            return new FragmentIw36SeriesSleepSettingBinding((LinearLayout) rootView, saveSetting, sleepEndLayout,
                    sleepEndTime, sleepStartLayout, sleepStartTime, sleepSwitch);
        }
        // Reached only by a break. If sleepSwitch is the only missing view, five views were found
        // first and the message ends with the switch's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
