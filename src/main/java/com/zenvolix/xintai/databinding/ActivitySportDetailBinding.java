/*
 * Binds the activity_sport_detail layout, a LinearLayout root that holds a TabLayout and a
 * ViewPager, to two typed final fields. Both inflate overloads end in bind, which requires both
 * views and throws, naming the first one it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvolix.xintai.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 运动详情
 */
public final class ActivitySportDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout sportTabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivitySportDetailBinding(@NonNull LinearLayout rootView,
                                       @NonNull TabLayout sportTabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.sportTabLayout = sportTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent only lends layout params, and addView does the
     * attaching, so parent must be non-null when attachToParent is true, and the root is already
     * attached if bind then throws.
     */
    @NonNull
    public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so the break leaves it naming the view that was not found;
     * sportTabLayout is checked first, so if both views are absent the message names
     * sportTabLayout.
     */
    @NonNull
    public static ActivitySportDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.sportTabLayout;
            TabLayout sportTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (sportTabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivitySportDetailBinding((LinearLayout) rootView, sportTabLayout,
                    viewPager);
        }
        // The numeric ID is turned into its resource name so the message points at the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
