/*
 * Gives typed access to the four views of the fragment_hw_series_social layout under a
 * CoordinatorLayout root, among them a Material SwitchMaterial toggle. inflate builds the tree and
 * passes it to bind, and bind can also be called on an existing tree. bind looks up each id in
 * turn. It either builds the object with all four views or throws naming the first id it could not
 * resolve, so no field of a returned object is null.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentHwSeriesSocialBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, matching the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout fmSwitch;

    @NonNull
    public final TextView openNotificationListener;

    @NonNull
    public final LinearLayout openSystemSettingLayout;

    @NonNull
    public final SwitchMaterial switchToggle;

    private FragmentHwSeriesSocialBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull FrameLayout fmSwitch, @NonNull TextView openNotificationListener,
                                          @NonNull LinearLayout openSystemSettingLayout, @NonNull SwitchMaterial switchToggle) {
        this.rootView = rootView;
        this.fmSwitch = fmSwitch;
        this.openNotificationListener = openNotificationListener;
        this.openSystemSettingLayout = openSystemSettingLayout;
        this.switchToggle = switchToggle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHwSeriesSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHwSeriesSocialBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root comes back detached, and the parent only contributes
        // layout params. With attachToParent true, the parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_hw_series_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHwSeriesSocialBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId:
        {
            id = R.id.fmSwitch;
            FrameLayout fmSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fmSwitch == null) {
                break missingId;
            }

            id = R.id.openNotificationListener;
            TextView openNotificationListener = ViewBindings.findChildViewById(rootView, id);
            if (openNotificationListener == null) {
                break missingId;
            }

            id = R.id.openSystemSettingLayout;
            LinearLayout openSystemSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (openSystemSettingLayout == null) {
                break missingId;
            }

            id = R.id.switchToggle;
            // findChildViewById is generic, so the SwitchMaterial type comes from this variable. A
            // view with this id but an unrelated class fails with ClassCastException rather than
            // the missing-view error.
            SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }

            return new FragmentHwSeriesSocialBinding((CoordinatorLayout) rootView, fmSwitch,
                    openNotificationListener, openSystemSettingLayout, switchToggle);
        }
        // Reachable only through a break, so id holds the lookup that failed. For example, if
        // openSystemSettingLayout is missing, the first two lookups passed and the message ends
        // with that view's resource name. getResourceName itself throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
