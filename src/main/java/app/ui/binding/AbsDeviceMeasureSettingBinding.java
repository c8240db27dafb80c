/*
 * Gives typed access to the views of the layout LayoutIds.fragment_abs_device_measure_setting: an
 * LmAppBar, two AlertRulerViews, a DetectMeasureSetView and two MaterialButtons under a
 * LinearLayout root. inflate builds the view tree, optionally adds it to a parent, then passes the
 * new root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws naming the first id it could not find. The fields are final and set once by
 * the constructor, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AbsDeviceMeasureSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LmAppBar lmAppBar;
    @NonNull
    public final AlertRulerView maxRulerView;
    @NonNull
    public final MaterialButton measureNow;
    @NonNull
    public final DetectMeasureSetView measureSet;
    @NonNull
    public final AlertRulerView minRulerView;
    @NonNull
    public final MaterialButton saveSetting;

    /**
     * Stores the given views without checking them; bind verifies that each one exists before
     * calling this.
     */
    public AbsDeviceMeasureSettingBinding(@NonNull LinearLayout rootView, @NonNull LmAppBar lmAppBar,
            @NonNull AlertRulerView maxRulerView, @NonNull MaterialButton measureNow,
            @NonNull DetectMeasureSetView measureSet, @NonNull AlertRulerView minRulerView,
            @NonNull MaterialButton saveSetting) {
        this.rootView = rootView;
        this.lmAppBar = lmAppBar;
        this.maxRulerView = maxRulerView;
        this.measureNow = measureNow;
        this.measureSet = measureSet;
        this.minRulerView = minRulerView;
        this.saveSetting = saveSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AbsDeviceMeasureSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: the inflater gets parent only for layout params,
        // because with true it would return the parent rather than the inflated root that bind
        // needs.
        View root = inflater.inflate(LayoutIds.fragment_abs_device_measure_setting, parent, false);
        // A true flag needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AbsDeviceMeasureSettingBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = ViewIds.lmAppBar;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches.
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.maxRulerView;
            AlertRulerView maxRulerView = ViewBindings.findChildViewById(rootView, id);
            if (maxRulerView == null) {
                break missingId;
            }

            id = ViewIds.measureNow;
            MaterialButton measureNow = ViewBindings.findChildViewById(rootView, id);
            if (measureNow == null) {
                break missingId;
            }

            id = ViewIds.measureSet;
            DetectMeasureSetView measureSet = ViewBindings.findChildViewById(rootView, id);
            if (measureSet == null) {
                break missingId;
            }

            id = ViewIds.minRulerView;
            AlertRulerView minRulerView = ViewBindings.findChildViewById(rootView, id);
            if (minRulerView == null) {
                break missingId;
            }

            id = ViewIds.saveSetting;
            MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast assumes the layout's root is a
            // LinearLayout.
            return new AbsDeviceMeasureSettingBinding((LinearLayout) rootView, lmAppBar, maxRulerView, measureNow,
                    measureSet, minRulerView, saveSetting);
        }
        // Example: if maxRulerView and saveSetting were both absent, the lookups stop at
        // maxRulerView, so only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
