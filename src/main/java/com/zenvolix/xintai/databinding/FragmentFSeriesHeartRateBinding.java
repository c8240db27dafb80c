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
import com.zenvolix.xintai.view.RulerView;

/**
 * A view binding class for the {@code R.layout.fragment_f_series_heart_rate} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesHeartRateBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.highAlertValue}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView highAlertValue;

    /**
     * Public field for the view with ID {@code R.id.highValueRulerView}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final RulerView highValueRulerView;

    /**
     * Public field for the view with ID {@code R.id.lowAlertValue}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView lowAlertValue;

    /**
     * Public field for the view with ID {@code R.id.lowValueRulerView}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final RulerView lowValueRulerView;

    /**
     * Public field for the included layout with ID {@code R.id.measure_layout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final ViewMeasureSettingBinding measureLayout;

    /**
     * Public field for the view with ID {@code R.id.measure_now}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView measureNow;

    /**
     * Public field for the view with ID {@code R.id.reset}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView reset;

    /**
     * Public field for the view with ID {@code R.id.rulerLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout rulerLayout;

    /**
     * Public field for the view with ID {@code R.id.rulerLayout2}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout rulerLayout2;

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
     * @param highAlertValue The TextView for {@code R.id.highAlertValue}
     * @param highValueRulerView The RulerView for {@code R.id.highValueRulerView}
     * @param lowAlertValue The TextView for {@code R.id.lowAlertValue}
     * @param lowValueRulerView The RulerView for {@code R.id.lowValueRulerView}
     * @param measureLayout The ViewMeasureSettingBinding for {@code R.id.measure_layout}
     * @param measureNow The TextView for {@code R.id.measure_now}
     * @param reset The TextView for {@code R.id.reset}
     * @param rulerLayout The FrameLayout for {@code R.id.rulerLayout}
     * @param rulerLayout2 The FrameLayout for {@code R.id.rulerLayout2}
     * @param saveSetting The TextView for {@code R.id.save_setting}
     */
    private FragmentFSeriesHeartRateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
            @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
            @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView measureNow,
            @NonNull TextView reset, @NonNull FrameLayout rulerLayout,
            @NonNull FrameLayout rulerLayout2, @NonNull TextView saveSetting) {
        // The constructor is private, so instances come only from bind, which checks every view
        // for null first.
        this.rootView = rootView;
        this.highAlertValue = highAlertValue;
        this.highValueRulerView = highValueRulerView;
        this.lowAlertValue = lowAlertValue;
        this.lowValueRulerView = lowValueRulerView;
        this.measureLayout = measureLayout;
        this.measureNow = measureNow;
        this.reset = reset;
        this.rulerLayout = rulerLayout;
        this.rulerLayout2 = rulerLayout2;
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
     * Inflate a new FragmentFSeriesHeartRateBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesHeartRateBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the full inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesHeartRateBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesHeartRateBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesHeartRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument to inflate is false no matter what attachToParent holds; attaching is
        // done by hand on the next line.
        View root = inflater.inflate(R.layout.fragment_f_series_heart_rate, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesHeartRateBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesHeartRateBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesHeartRateBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Lookups run in field order and stop at the first missing view, so only the first absent
        // ID is reported even if several are gone.
        missingId: {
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

            id = R.id.lowAlertValue;
            TextView lowAlertValue = ViewBindings.findChildViewById(rootView, id);
            if (lowAlertValue == null) {
                break missingId;
            }

            id = R.id.lowValueRulerView;
            RulerView lowValueRulerView = ViewBindings.findChildViewById(rootView, id);
            if (lowValueRulerView == null) {
                break missingId;
            }

            // measure_layout is an included layout, so it is looked up as a plain View and then
            // wrapped in its own binding.
            id = R.id.measure_layout;
            View measureLayout = ViewBindings.findChildViewById(rootView, id);
            if (measureLayout == null) {
                break missingId;
            }
            // This nested bind runs its own lookups and can throw a missing-view exception that
            // names an ID inside the included layout. Such a failure is thrown from the nested
            // bind, not reported through the id variable here.
            ViewMeasureSettingBinding binding_measureLayout = ViewMeasureSettingBinding.bind(measureLayout);

            id = R.id.measure_now;
            TextView measureNow = ViewBindings.findChildViewById(rootView, id);
            if (measureNow == null) {
                break missingId;
            }

            id = R.id.reset;
            TextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.rulerLayout;
            FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rulerLayout == null) {
                break missingId;
            }

            id = R.id.rulerLayout2;
            FrameLayout rulerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rulerLayout2 == null) {
                break missingId;
            }

            id = R.id.save_setting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after every
            // lookup has succeeded.
            return new FragmentFSeriesHeartRateBinding((LinearLayout) rootView, highAlertValue,
                    highValueRulerView, lowAlertValue, lowValueRulerView, binding_measureLayout,
                    measureNow, reset, rulerLayout, rulerLayout2, saveSetting);
        }
        // The id still holds the last ID that was tried, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
