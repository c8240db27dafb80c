package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.contrarywind.view.WheelView;

/**
 * Binds the wheel columns of the view_picker_view_2 layout. Every field is non-null once bind
 * returns, because bind throws rather than build a partial binding.
 */
public final class ViewPickerView2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final WheelView year;

    private ViewPickerView2Binding(@NonNull RelativeLayout rootView, @NonNull WheelView day,
            @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
            @NonNull WheelView second, @NonNull LinearLayout timepicker,
            @NonNull WheelView year) {
        this.rootView = rootView;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.second = second;
        this.timepicker = timepicker;
        this.year = year;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent, so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ViewPickerView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * root.
     */
    @NonNull
    public static ViewPickerView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the parent's layout params apply without attaching yet.
        // Attaching happens only through the explicit addView below, so the root is never added
        // twice.
        View root = inflater.inflate(R.layout.view_picker_view_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the cast below throws ClassCastException. A missing
     * child throws NullPointerException naming the first absent ID.
     */
    @NonNull
    public static ViewPickerView2Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID before checking it. After a break, id therefore still holds
        // the view that was not found, and the error message can name it.
        missingId: {
            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            // Here timepicker is a real child looked up by ID, not the root. This differs from
            // ViewPickerViewBinding, where it is the root itself.
            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            return new ViewPickerView2Binding((RelativeLayout) rootView, day, hour, min, month,
                    second, timepicker, year);
        }
        // getResourceName turns the int ID back into a name such as "package:id/day". An unknown
        // ID makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
