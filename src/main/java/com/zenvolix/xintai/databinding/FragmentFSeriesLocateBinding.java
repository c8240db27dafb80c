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

import com.amap.api.maps.MapView;
import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A view binding class for the {@code R.layout.fragment_f_series_locate} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesLocateBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.bottom_sheet}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout bottomSheet;

    /**
     * Public field for the view with ID {@code R.id.indicatorLine}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final View indicatorLine;

    /**
     * Public field for the view with ID {@code R.id.intervalRulerView}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final RulerView intervalRulerView;

    /**
     * Public field for the view with ID {@code R.id.locateImmediatelyLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout locateImmediatelyLayout;

    /**
     * Public field for the view with ID {@code R.id.locate_now}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView locateNow;

    /**
     * Public field for the view with ID {@code R.id.locationSwitch}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final SwitchMaterial locationSwitch;

    /**
     * Public field for the view with ID {@code R.id.locationType}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView locationType;

    /**
     * Public field for the view with ID {@code R.id.mapView}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final MapView mapView;

    /**
     * Public field for the view with ID {@code R.id.minute}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView minute;

    /**
     * Public field for the view with ID {@code R.id.remindIntervalLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout remindIntervalLayout;

    /**
     * Public field for the view with ID {@code R.id.rulerLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout rulerLayout;

    /**
     * Public field for the view with ID {@code R.id.save_setting}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView saveSetting;

    /**
     * Private constructor called from {@code bind()}. Initializes all UI components.
     *
     * @param rootView The root view from the layout inflation process
     * @param bottomSheet The LinearLayout for {@code R.id.bottom_sheet}
     * @param indicatorLine The View for {@code R.id.indicatorLine}
     * @param intervalRulerView The RulerView for {@code R.id.intervalRulerView}
     * @param locateImmediatelyLayout The FrameLayout for {@code R.id.locateImmediatelyLayout}
     * @param locateNow The TextView for {@code R.id.locate_now}
     * @param locationSwitch The SwitchMaterial for {@code R.id.locationSwitch}
     * @param locationType The TextView for {@code R.id.locationType}
     * @param mapView The MapView for {@code R.id.mapView}
     * @param minute The TextView for {@code R.id.minute}
     * @param remindIntervalLayout The LinearLayout for {@code R.id.remindIntervalLayout}
     * @param rulerLayout The FrameLayout for {@code R.id.rulerLayout}
     * @param saveSetting The TextView for {@code R.id.save_setting}
     */
    private FragmentFSeriesLocateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheet, @NonNull View indicatorLine,
            @NonNull RulerView intervalRulerView, @NonNull FrameLayout locateImmediatelyLayout,
            @NonNull TextView locateNow, @NonNull SwitchMaterial locationSwitch,
            @NonNull TextView locationType, @NonNull MapView mapView, @NonNull TextView minute,
            @NonNull LinearLayout remindIntervalLayout, @NonNull FrameLayout rulerLayout,
            @NonNull TextView saveSetting) {
        // Each field holds the view found under the matching ID; none is ever reassigned.
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.indicatorLine = indicatorLine;
        this.intervalRulerView = intervalRulerView;
        this.locateImmediatelyLayout = locateImmediatelyLayout;
        this.locateNow = locateNow;
        this.locationSwitch = locationSwitch;
        this.locationType = locationType;
        this.mapView = mapView;
        this.minute = minute;
        this.remindIntervalLayout = remindIntervalLayout;
        this.rulerLayout = rulerLayout;
        this.saveSetting = saveSetting;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root LinearLayout of the inflated layout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new FragmentFSeriesLocateBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesLocateBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesLocateBinding inflate(@NonNull LayoutInflater inflater) {
        // This calls the full inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesLocateBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesLocateBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesLocateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; the optional addView below does that.
        View root = inflater.inflate(R.layout.fragment_f_series_locate, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesLocateBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesLocateBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesLocateBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // The twelve lookups run in field order, and the first missing view ends the search and is
        // the one named in the exception.
        missingId: {
            id = R.id.bottom_sheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.indicatorLine;
            // indicatorLine is typed as a plain View, so any view class under this ID is accepted.
            View indicatorLine = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLine == null) {
                break missingId;
            }

            id = R.id.intervalRulerView;
            RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
            if (intervalRulerView == null) {
                break missingId;
            }

            id = R.id.locateImmediatelyLayout;
            FrameLayout locateImmediatelyLayout = ViewBindings.findChildViewById(rootView, id);
            if (locateImmediatelyLayout == null) {
                break missingId;
            }

            id = R.id.locate_now;
            TextView locateNow = ViewBindings.findChildViewById(rootView, id);
            if (locateNow == null) {
                break missingId;
            }

            id = R.id.locationSwitch;
            SwitchMaterial locationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (locationSwitch == null) {
                break missingId;
            }

            id = R.id.locationType;
            TextView locationType = ViewBindings.findChildViewById(rootView, id);
            if (locationType == null) {
                break missingId;
            }

            id = R.id.mapView;
            // mapView has the AMap MapView type; if the view with this ID is of another class, the
            // assignment throws ClassCastException instead of the missing-view exception.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.minute;
            TextView minute = ViewBindings.findChildViewById(rootView, id);
            if (minute == null) {
                break missingId;
            }

            id = R.id.remindIntervalLayout;
            LinearLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindIntervalLayout == null) {
                break missingId;
            }

            id = R.id.rulerLayout;
            FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rulerLayout == null) {
                break missingId;
            }

            id = R.id.save_setting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentFSeriesLocateBinding((LinearLayout) rootView, bottomSheet,
                    indicatorLine, intervalRulerView, locateImmediatelyLayout, locateNow,
                    locationSwitch, locationType, mapView, minute, remindIntervalLayout, rulerLayout,
                    saveSetting);
        }
        // The id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
