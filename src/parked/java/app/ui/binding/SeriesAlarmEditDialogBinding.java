package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds typed references to every view in the series alarm edit dialog layout, all resolved once
 * in bind so callers never look views up by ID again.
 */
public final class SeriesAlarmEditDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FlexboxLayout checkBoxLayout;
    @NonNull
    public final LinearLayout cusRepeatLayout;
    @NonNull
    public final TextView deleteView;
    @NonNull
    public final RadioButton everyday;
    @NonNull
    public final CheckBox friCheck;
    @NonNull
    public final WheelView hourPicker;
    @NonNull
    public final WheelView minutePicker;
    @NonNull
    public final CheckBox monCheck;
    @NonNull
    public final RadioButton once;
    @NonNull
    public final TextView repeatTitle;
    @NonNull
    public final CheckBox satCheck;
    @NonNull
    public final MaterialButton saveSetting;
    @NonNull
    public final CheckBox sunCheck;
    @NonNull
    public final CheckBox thuCheck;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final CheckBox tueCheck;
    @NonNull
    public final CheckBox wedCheck;

    public SeriesAlarmEditDialogBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout checkBoxLayout,
            @NonNull LinearLayout cusRepeatLayout, @NonNull TextView deleteView, @NonNull RadioButton everyday,
            @NonNull CheckBox friCheck, @NonNull WheelView hourPicker, @NonNull WheelView minutePicker,
            @NonNull CheckBox monCheck, @NonNull RadioButton once, @NonNull TextView repeatTitle,
            @NonNull CheckBox satCheck, @NonNull MaterialButton saveSetting, @NonNull CheckBox sunCheck,
            @NonNull CheckBox thuCheck, @NonNull LinearLayout timeLayout, @NonNull CheckBox tueCheck,
            @NonNull CheckBox wedCheck) {
        this.rootView = rootView;
        this.checkBoxLayout = checkBoxLayout;
        this.cusRepeatLayout = cusRepeatLayout;
        this.deleteView = deleteView;
        this.everyday = everyday;
        this.friCheck = friCheck;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.monCheck = monCheck;
        this.once = once;
        this.repeatTitle = repeatTitle;
        this.satCheck = satCheck;
        this.saveSetting = saveSetting;
        this.sunCheck = sunCheck;
        this.thuCheck = thuCheck;
        this.timeLayout = timeLayout;
        this.tueCheck = tueCheck;
        this.wedCheck = wedCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesAlarmEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeriesAlarmEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the layout params come from parent but the view is
        // not added yet; adding it here instead keeps bind working on a detached root.
        View root = inflater.inflate(LayoutIds.dialog_iw36_series_alarm_edit, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeriesAlarmEditDialogBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the failure path after the labeled block can name the
        // exact view that was absent.
        int id;
        // Each lookup breaks out of this block on the first missing view; only a layout with all
        // seventeen children reaches the constructor.
        missingId: {
            id = ViewIds.checkBoxLayout;
            FlexboxLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxLayout == null) {
                break missingId;
            }

            id = ViewIds.cusRepeatLayout;
            LinearLayout cusRepeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (cusRepeatLayout == null) {
                break missingId;
            }

            // The layout ID is delete, but the field is deleteView because delete cannot serve as
            // a plain Java identifier in this naming scheme.
            id = ViewIds.delete;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = ViewIds.everyday;
            RadioButton everyday = ViewBindings.findChildViewById(rootView, id);
            if (everyday == null) {
                break missingId;
            }

            // The weekday check boxes use short IDs such as fri, mon and sat while their fields
            // carry a Check suffix.
            id = ViewIds.fri;
            CheckBox friCheck = ViewBindings.findChildViewById(rootView, id);
            if (friCheck == null) {
                break missingId;
            }

            id = ViewIds.hourPicker;
            WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = ViewIds.minutePicker;
            WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = ViewIds.mon;
            CheckBox monCheck = ViewBindings.findChildViewById(rootView, id);
            if (monCheck == null) {
                break missingId;
            }

            id = ViewIds.once;
            RadioButton once = ViewBindings.findChildViewById(rootView, id);
            if (once == null) {
                break missingId;
            }

            id = ViewIds.repeatTitle;
            TextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
            if (repeatTitle == null) {
                break missingId;
            }

            id = ViewIds.sat;
            CheckBox satCheck = ViewBindings.findChildViewById(rootView, id);
            if (satCheck == null) {
                break missingId;
            }

            id = ViewIds.saveSetting;
            MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            id = ViewIds.sun;
            CheckBox sunCheck = ViewBindings.findChildViewById(rootView, id);
            if (sunCheck == null) {
                break missingId;
            }

            id = ViewIds.thu;
            CheckBox thuCheck = ViewBindings.findChildViewById(rootView, id);
            if (thuCheck == null) {
                break missingId;
            }

            id = ViewIds.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = ViewIds.tue;
            CheckBox tueCheck = ViewBindings.findChildViewById(rootView, id);
            if (tueCheck == null) {
                break missingId;
            }

            id = ViewIds.wed;
            CheckBox wedCheck = ViewBindings.findChildViewById(rootView, id);
            if (wedCheck == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a layout whose root is another
            // type fails here with ClassCastException rather than the missing-view error.
            return new SeriesAlarmEditDialogBinding((LinearLayout) rootView, checkBoxLayout, cusRepeatLayout,
                    deleteView, everyday, friCheck, hourPicker, minutePicker, monCheck, once, repeatTitle, satCheck,
                    saveSetting, sunCheck, thuCheck, timeLayout, tueCheck, wedCheck);
        }
        // Only reached after a break, so id always holds the ID of the missing view;
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
