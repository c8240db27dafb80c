/*
 * Holds typed references to the views of R.layout.activity_heart_ecg_detail: a LinearLayout root
 * with an app bar, an EcgDiagram, an ecgDataList RecyclerView, six TextViews, a help ImageView and
 * two scroll containers. inflate creates the layout and passes the root to bind. bind resolves all
 * twelve views by id in field order and returns an instance only when every one is present,
 * otherwise throwing with the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.EcgDiagram;

public final class ActivityHeartEcgDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewAppBarBinding appBar;

    @NonNull
    public final TextView avgHeartRate;

    @NonNull
    public final TextView dataPointTime;

    @NonNull
    public final RecyclerView ecgDataList;

    /**
     * A custom view type; the lookup in bind only succeeds if the view with this id is an
     * EcgDiagram or a subclass of it.
     */
    @NonNull
    public final EcgDiagram ecgDiagram;

    @NonNull
    public final TextView ecgHint;

    @NonNull
    public final TextView export;

    @NonNull
    public final TextView freeTip;

    @NonNull
    public final ImageView heartHelpInfo;

    /**
     * Two scroll containers coexist here: this vertical NestedScrollView and the field named
     * scrollView, which in this binding is a HorizontalScrollView, unlike the NestedScrollView of
     * the same name in the summary bindings.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView subModuleData1;

    /**
     * Private, so instances only come from bind.
     */
    private ActivityHeartEcgDetailBinding(@NonNull LinearLayout rootView,
                                          @NonNull ViewAppBarBinding appBar, @NonNull TextView avgHeartRate,
                                          @NonNull TextView dataPointTime, @NonNull RecyclerView ecgDataList,
                                          @NonNull EcgDiagram ecgDiagram, @NonNull TextView ecgHint, @NonNull TextView export,
                                          @NonNull TextView freeTip, @NonNull ImageView heartHelpInfo,
                                          @NonNull NestedScrollView nestedScrollView,
                                          @NonNull HorizontalScrollView scrollView, @NonNull TextView subModuleData1) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.avgHeartRate = avgHeartRate;
        this.dataPointTime = dataPointTime;
        this.ecgDataList = ecgDataList;
        this.ecgDiagram = ecgDiagram;
        this.ecgHint = ecgHint;
        this.export = export;
        this.freeTip = freeTip;
        this.heartHelpInfo = heartHelpInfo;
        this.nestedScrollView = nestedScrollView;
        this.scrollView = scrollView;
        this.subModuleData1 = subModuleData1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeartEcgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root gets no container layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeartEcgDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout root, not parent.
        // addView below attaches it instead and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_heart_ecg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeartEcgDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break from any null check jumps past the return to the exception, leaving id set to
        // the view that was missing.
        missingId: {
            View appBar;
            id = R.id.appBar;
            appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The included bar is found as a plain View and then wrapped by its own binding, whose
            // failures propagate from this call unchanged.
            ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

            id = R.id.avgHeartRate;
            TextView avgHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (avgHeartRate == null) {
                break missingId;
            }

            id = R.id.dataPointTime;
            TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
            if (dataPointTime == null) {
                break missingId;
            }

            id = R.id.ecgDataList;
            RecyclerView ecgDataList = ViewBindings.findChildViewById(rootView, id);
            if (ecgDataList == null) {
                break missingId;
            }

            id = R.id.ecgDiagram;
            // The type comes from the variable's declared type; a view with this id of another
            // class raises ClassCastException here instead of the missing-view error.
            EcgDiagram ecgDiagram = ViewBindings.findChildViewById(rootView, id);
            if (ecgDiagram == null) {
                break missingId;
            }

            id = R.id.ecgHint;
            TextView ecgHint = ViewBindings.findChildViewById(rootView, id);
            if (ecgHint == null) {
                break missingId;
            }

            id = R.id.export;
            TextView export = ViewBindings.findChildViewById(rootView, id);
            if (export == null) {
                break missingId;
            }

            id = R.id.freeTip;
            TextView freeTip = ViewBindings.findChildViewById(rootView, id);
            if (freeTip == null) {
                break missingId;
            }

            id = R.id.heartHelpInfo;
            ImageView heartHelpInfo = ViewBindings.findChildViewById(rootView, id);
            if (heartHelpInfo == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // Declared as HorizontalScrollView, so the layout view with this id must be one,
            // although the summary screens use the same field name for a NestedScrollView.
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subModuleData1;
            TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
            if (subModuleData1 == null) {
                break missingId;
            }

            return new ActivityHeartEcgDetailBinding((LinearLayout) rootView, binding_appBar,
                    avgHeartRate, dataPointTime, ecgDataList, ecgDiagram, ecgHint, export, freeTip,
                    heartHelpInfo, nestedScrollView, scrollView, subModuleData1);
        }
        // Produces a name ending in id/freeTip when freeTip is the first absent view; views after
        // it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
