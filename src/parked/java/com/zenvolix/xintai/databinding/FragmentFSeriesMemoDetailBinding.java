package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.contrarywind.view.WheelView;

/**
 * A view binding class for the {@code R.layout.fragment_f_series_memo_detail} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesMemoDetailBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.checkBoxLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout checkBoxLayout;

    /**
     * Public field for the view with ID {@code R.id.cusRemindLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout cusRemindLayout;

    /**
     * Public field for the view with ID {@code R.id.date}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView date;

    /**
     * Public field for the view with ID {@code R.id.dateLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout dateLayout;

    /**
     * Public field for the view with ID {@code R.id.fri}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox fri;

    /**
     * Public field for the view with ID {@code R.id.hourPicker}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final WheelView hourPicker;

    /**
     * Public field for the view with ID {@code R.id.memoContent}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final AppCompatEditText memoContent;

    /**
     * Public field for the view with ID {@code R.id.minutePicker}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final WheelView minutePicker;

    /**
     * Public field for the view with ID {@code R.id.mon}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox mon;

    /**
     * Public field for the view with ID {@code R.id.repeatSetting}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout repeatSetting;

    /**
     * Public field for the view with ID {@code R.id.repeatStyle}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView repeatStyle;

    /**
     * Public field for the view with ID {@code R.id.sat}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox sat;

    /**
     * Public field for the view with ID {@code R.id.save_setting}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView saveSetting;

    /**
     * Public field for the view with ID {@code R.id.sun}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox sun;

    /**
     * Public field for the view with ID {@code R.id.thu}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox thu;

    /**
     * Public field for the view with ID {@code R.id.timeLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout timeLayout;

    /**
     * Public field for the view with ID {@code R.id.timeTip}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView timeTip;

    /**
     * Public field for the view with ID {@code R.id.tue}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox tue;

    /**
     * Public field for the view with ID {@code R.id.wed}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final CheckBox wed;

    /**
     * Private constructor called from {@code bind()}. Initializes all UI components.
     *
     * @param rootView The root view from the layout inflation process
     * @param checkBoxLayout The LinearLayout for {@code R.id.checkBoxLayout}
     * @param cusRemindLayout The LinearLayout for {@code R.id.cusRemindLayout}
     * @param date The TextView for {@code R.id.date}
     * @param dateLayout The FrameLayout for {@code R.id.dateLayout}
     * @param fri The CheckBox for {@code R.id.fri}
     * @param hourPicker The WheelView for {@code R.id.hourPicker}
     * @param memoContent The AppCompatEditText for {@code R.id.memoContent}
     * @param minutePicker The WheelView for {@code R.id.minutePicker}
     * @param mon The CheckBox for {@code R.id.mon}
     * @param repeatSetting The FrameLayout for {@code R.id.repeatSetting}
     * @param repeatStyle The TextView for {@code R.id.repeatStyle}
     * @param sat The CheckBox for {@code R.id.sat}
     * @param saveSetting The TextView for {@code R.id.save_setting}
     * @param sun The CheckBox for {@code R.id.sun}
     * @param thu The CheckBox for {@code R.id.thu}
     * @param timeLayout The LinearLayout for {@code R.id.timeLayout}
     * @param timeTip The TextView for {@code R.id.timeTip}
     * @param tue The CheckBox for {@code R.id.tue}
     * @param wed The CheckBox for {@code R.id.wed}
     */
    private FragmentFSeriesMemoDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout checkBoxLayout, @NonNull LinearLayout cusRemindLayout,
            @NonNull TextView date, @NonNull FrameLayout dateLayout, @NonNull CheckBox fri,
            @NonNull WheelView hourPicker, @NonNull AppCompatEditText memoContent,
            @NonNull WheelView minutePicker, @NonNull CheckBox mon,
            @NonNull FrameLayout repeatSetting, @NonNull TextView repeatStyle,
            @NonNull CheckBox sat, @NonNull TextView saveSetting, @NonNull CheckBox sun,
            @NonNull CheckBox thu, @NonNull LinearLayout timeLayout, @NonNull TextView timeTip,
            @NonNull CheckBox tue, @NonNull CheckBox wed) {
        // Each assignment follows the constructor's parameter order, which in turn matches the
        // argument order in bind.
        this.rootView = rootView;
        this.checkBoxLayout = checkBoxLayout;
        this.cusRemindLayout = cusRemindLayout;
        this.date = date;
        this.dateLayout = dateLayout;
        this.fri = fri;
        this.hourPicker = hourPicker;
        this.memoContent = memoContent;
        this.minutePicker = minutePicker;
        this.mon = mon;
        this.repeatSetting = repeatSetting;
        this.repeatStyle = repeatStyle;
        this.sat = sat;
        this.saveSetting = saveSetting;
        this.sun = sun;
        this.thu = thu;
        this.timeLayout = timeLayout;
        this.timeTip = timeTip;
        this.tue = tue;
        this.wed = wed;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root LinearLayout of the inflated layout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root LinearLayout that bind was given.
        return rootView;
    }

    /**
     * Inflate a new FragmentFSeriesMemoDetailBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesMemoDetailBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesMemoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesMemoDetailBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesMemoDetailBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesMemoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; only the explicit addView does.
        View root = inflater.inflate(R.layout.fragment_f_series_memo_detail, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesMemoDetailBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesMemoDetailBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesMemoDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Nineteen lookups run in field order, and the first one that returns null decides which
        // ID the exception names.
        missingId: {
            id = R.id.checkBoxLayout;
            LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxLayout == null) {
                break missingId;
            }

            id = R.id.cusRemindLayout;
            LinearLayout cusRemindLayout = ViewBindings.findChildViewById(rootView, id);
            if (cusRemindLayout == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dateLayout;
            FrameLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.fri;
            CheckBox fri = ViewBindings.findChildViewById(rootView, id);
            if (fri == null) {
                break missingId;
            }

            id = R.id.hourPicker;
            // hourPicker and minutePicker must both be WheelView instances from the picker
            // library.
            WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.memoContent;
            // memoContent must be an AppCompatEditText or a subclass of it; a view of another
            // class under this ID throws ClassCastException.
            AppCompatEditText memoContent = ViewBindings.findChildViewById(rootView, id);
            if (memoContent == null) {
                break missingId;
            }

            id = R.id.minutePicker;
            WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            // mon, sat and sun take their IDs from com.haibin.calendarview.R rather than the app's
            // R. Which R class they come from decides which ID value the lookup uses, so changing
            // it can make the lookup miss.
            id = com.haibin.calendarview.R.id.mon;
            CheckBox mon = ViewBindings.findChildViewById(rootView, id);
            if (mon == null) {
                break missingId;
            }

            id = R.id.repeatSetting;
            FrameLayout repeatSetting = ViewBindings.findChildViewById(rootView, id);
            if (repeatSetting == null) {
                break missingId;
            }

            id = R.id.repeatStyle;
            TextView repeatStyle = ViewBindings.findChildViewById(rootView, id);
            if (repeatStyle == null) {
                break missingId;
            }

            // This lookup uses the calendar library's R class, like mon and sun.
            id = com.haibin.calendarview.R.id.sat;
            CheckBox sat = ViewBindings.findChildViewById(rootView, id);
            if (sat == null) {
                break missingId;
            }

            id = R.id.save_setting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // This lookup uses the calendar library's R class, like mon and sat.
            id = com.haibin.calendarview.R.id.sun;
            CheckBox sun = ViewBindings.findChildViewById(rootView, id);
            if (sun == null) {
                break missingId;
            }

            // thu, tue, wed and fri come from the app's R, unlike the other three weekday boxes.
            id = R.id.thu;
            CheckBox thu = ViewBindings.findChildViewById(rootView, id);
            if (thu == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.timeTip;
            TextView timeTip = ViewBindings.findChildViewById(rootView, id);
            if (timeTip == null) {
                break missingId;
            }

            id = R.id.tue;
            CheckBox tue = ViewBindings.findChildViewById(rootView, id);
            if (tue == null) {
                break missingId;
            }

            id = R.id.wed;
            CheckBox wed = ViewBindings.findChildViewById(rootView, id);
            if (wed == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup has succeeded.
            return new FragmentFSeriesMemoDetailBinding((LinearLayout) rootView, checkBoxLayout,
                    cusRemindLayout, date, dateLayout, fri, hourPicker, memoContent, minutePicker,
                    mon, repeatSetting, repeatStyle, sat, saveSetting, sun, thu, timeLayout, timeTip,
                    tue, wed);
        }
        // getResourceName works for IDs from the app's R and from the calendar library's R alike,
        // so a missing weekday box is named either way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
