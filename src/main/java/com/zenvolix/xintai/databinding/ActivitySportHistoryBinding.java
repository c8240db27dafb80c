/*
 * Binds the activity_sport_history layout, a LinearLayout root with a SmartRefreshLayout, a
 * month-group RecyclerView and a year-filter TextView, to typed final fields. inflate builds the
 * view tree and hands it to bind. bind looks up all three views by ID in a fixed order, then
 * either constructs the binding or throws, naming the first ID that is missing.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 运动历史
 */
public final class ActivitySportHistoryBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a layout with any other root type fails there
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView monthGroupRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView yearFilter;

    private ActivitySportHistoryBinding(@NonNull LinearLayout rootView,
                                        @NonNull RecyclerView monthGroupRecyclerView,
                                        @NonNull SmartRefreshLayout refreshLayout,
                                        @NonNull TextView yearFilter) {
        this.rootView = rootView;
        this.monthGroupRecyclerView = monthGroupRecyclerView;
        this.refreshLayout = refreshLayout;
        this.yearFilter = yearFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root receives no container layout params, and the caller must place
     * getRoot itself.
     */
    @NonNull
    public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so parent only supplies layout params; addView attaches
     * afterwards, which needs a non-null parent when attachToParent is true and happens before
     * bind can throw.
     */
    @NonNull
    public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null: if monthGroupRecyclerView is found
     * but refreshLayout is not, id is left as R.id.refreshLayout, the message names it, and
     * yearFilter is never searched for.
     */
    @NonNull
    public static ActivitySportHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.monthGroupRecyclerView;
            RecyclerView monthGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (monthGroupRecyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.yearFilter;
            TextView yearFilter = ViewBindings.findChildViewById(rootView, id);
            if (yearFilter == null) {
                break missingId;
            }

            return new ActivitySportHistoryBinding((LinearLayout) rootView,
                    monthGroupRecyclerView, refreshLayout, yearFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
