/*
 * Collects the twelve views of the fragment_iw36_device_settings layout, under a CoordinatorLayout
 * root, into final fields. They are six TextViews, two ImageViews, a ShapeableImageView, a
 * ConstraintLayout, a RecyclerView and a MaterialToolbar. inflate turns the layout into a tree and
 * hands it to bind, and bind can also be used on a tree inflated elsewhere. bind resolves the
 * twelve ids in a fixed sequence and stops with an exception at the first one missing, so the
 * private constructor only ever receives non-null views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentIw36DeviceSettingsBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot. The other fields are public and final, so
     * callers read them directly but cannot replace them.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final ImageView collapseAppBarLeftButton;

    @NonNull
    public final TextView connectState;

    @NonNull
    public final ConstraintLayout connectStateLayout;

    @NonNull
    public final TextView deviceBattery;

    @NonNull
    public final TextView deviceExtraInfo;

    @NonNull
    public final ShapeableImageView deviceFace;

    @NonNull
    public final TextView deviceModel;

    @NonNull
    public final TextView disconnect;

    @NonNull
    public final RecyclerView functionRecyclerView;

    @NonNull
    public final TextView lastSync;

    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentIw36DeviceSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrowRight,
                                              @NonNull ImageView collapseAppBarLeftButton, @NonNull TextView connectState,
                                              @NonNull ConstraintLayout connectStateLayout, @NonNull TextView deviceBattery,
                                              @NonNull TextView deviceExtraInfo, @NonNull ShapeableImageView deviceFace,
                                              @NonNull TextView deviceModel, @NonNull TextView disconnect,
                                              @NonNull RecyclerView functionRecyclerView, @NonNull TextView lastSync,
                                              @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.collapseAppBarLeftButton = collapseAppBarLeftButton;
        this.connectState = connectState;
        this.connectStateLayout = connectStateLayout;
        this.deviceBattery = deviceBattery;
        this.deviceExtraInfo = deviceExtraInfo;
        this.deviceFace = deviceFace;
        this.deviceModel = deviceModel;
        this.disconnect = disconnect;
        this.functionRecyclerView = functionRecyclerView;
        this.lastSync = lastSync;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIw36DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller places getRoot into the
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIw36DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching and makes it return the layout's own top
        // view. The parent, when given, still supplies layout params. If attachToParent is true, a
        // non-null parent is required, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_iw36_device_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIw36DeviceSettingsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            // Each step stores the id first and then searches below rootView. Because id is
            // updated before the search, a break leaves it pointing at the view that was not
            // found.
            id = R.id.arrowRight;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.collapseAppBarLeftButton;
            ImageView collapseAppBarLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (collapseAppBarLeftButton == null) {
                break missingId;
            }

            id = R.id.connectState;
            TextView connectState = ViewBindings.findChildViewById(rootView, id);
            if (connectState == null) {
                break missingId;
            }

            // This id and device_extra_info below use underscores while their fields use camel
            // case. A search of the layout by field name will not find these two.
            id = R.id.connect_state_layout;
            ConstraintLayout connectStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectStateLayout == null) {
                break missingId;
            }

            id = R.id.deviceBattery;
            TextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
            if (deviceBattery == null) {
                break missingId;
            }

            id = R.id.device_extra_info;
            TextView deviceExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (deviceExtraInfo == null) {
                break missingId;
            }

            id = R.id.deviceFace;
            ShapeableImageView deviceFace = ViewBindings.findChildViewById(rootView, id);
            if (deviceFace == null) {
                break missingId;
            }

            id = R.id.deviceModel;
            TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
            if (deviceModel == null) {
                break missingId;
            }

            id = R.id.disconnect;
            TextView disconnect = ViewBindings.findChildViewById(rootView, id);
            if (disconnect == null) {
                break missingId;
            }

            id = R.id.functionRecyclerView;
            RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (functionRecyclerView == null) {
                break missingId;
            }

            id = R.id.lastSync;
            TextView lastSync = ViewBindings.findChildViewById(rootView, id);
            if (lastSync == null) {
                break missingId;
            }

            // Last lookup. For example, if only toolbar is missing, the first eleven views are
            // found and discarded, and the thrown message carries the toolbar's resource name.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes a CoordinatorLayout root. A different root type throws
            // ClassCastException rather than the missing-view NullPointerException.
            return new FragmentIw36DeviceSettingsBinding((CoordinatorLayout) rootView, arrowRight,
                    collapseAppBarLeftButton, connectState, connectStateLayout, deviceBattery, deviceExtraInfo,
                    deviceFace, deviceModel, disconnect, functionRecyclerView, lastSync, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used here to report a layout that lacks a required view. The
        // getResourceName call above can itself throw Resources.NotFoundException if rootView's
        // resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
