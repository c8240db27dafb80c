/*
 * Holds typed references to the views of R.layout.activity_heart_ecg_measure_a: a LinearLayout
 * root with an EcgGirdView, titled value TextViews for heartRate, hrv, qt, tvBp and the rr pair, a
 * progress bar, a state label and a FloatingActionButton named start, with no app bar. The inflate
 * overloads inflate the layout and give the root to bind. bind looks up fourteen views by id in
 * field order and builds an instance only when all are found, otherwise throwing with the first
 * missing id. rootLayout is the root itself, so it and getRoot refer to the same view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.EcgGirdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHeartEcgMeasureABinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A custom view type; bind's lookup for this id yields an EcgGirdView or fails with
     * ClassCastException.
     */
    @NonNull
    public final EcgGirdView ecgView;

    @NonNull
    public final TextView heartRate;

    @NonNull
    public final TextView heartRateTitle;

    @NonNull
    public final TextView hrv;

    @NonNull
    public final TextView hrvTitle;

    @NonNull
    public final ConstraintLayout indexLayout;

    @NonNull
    public final TextView measureHintText;

    @NonNull
    public final ProgressBar measureProgress;

    @NonNull
    public final TextView measureState;

    @NonNull
    public final TextView qtTitle;

    /**
     * The same object as rootView; bind takes it from a cast of the root because findChildViewById
     * never matches the root view itself.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A Material FloatingActionButton, so the layout must declare this id on that class or a
     * subclass of it.
     */
    @NonNull
    public final FloatingActionButton start;

    @NonNull
    public final TextView tvBp;

    @NonNull
    public final TextView tvRrTitle;

    @NonNull
    public final TextView tvRrValue;

    /**
     * Private, leaving bind as the single factory, so every field refers to a view that was
     * present.
     */
    private ActivityHeartEcgMeasureABinding(@NonNull LinearLayout rootView,
                                            @NonNull EcgGirdView ecgView, @NonNull TextView heartRate,
                                            @NonNull TextView heartRateTitle, @NonNull TextView hrv,
                                            @NonNull TextView hrvTitle, @NonNull ConstraintLayout indexLayout,
                                            @NonNull TextView measureHintText,
                                            @NonNull ProgressBar measureProgress,
                                            @NonNull TextView measureState, @NonNull TextView qtTitle,
                                            @NonNull LinearLayout rootLayout,
                                            @NonNull FloatingActionButton start, @NonNull TextView tvBp,
                                            @NonNull TextView tvRrTitle, @NonNull TextView tvRrValue) {
        this.rootView = rootView;
        this.ecgView = ecgView;
        this.heartRate = heartRate;
        this.heartRateTitle = heartRateTitle;
        this.hrv = hrv;
        this.hrvTitle = hrvTitle;
        this.indexLayout = indexLayout;
        this.measureHintText = measureHintText;
        this.measureProgress = measureProgress;
        this.measureState = measureState;
        this.qtTitle = qtTitle;
        this.rootLayout = rootLayout;
        this.start = start;
        this.tvBp = tvBp;
        this.tvRrTitle = tvRrTitle;
        this.tvRrValue = tvRrValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeartEcgMeasureABinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeartEcgMeasureABinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than parent, so bind
        // gets the right view. Attaching is done by addView, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_heart_ecg_measure_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeartEcgMeasureABinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Unlike the other bindings here, there is no included app bar, so the first lookup is
        // ecgView. Any failed check breaks to the exception with id holding the failing id.
        missingId: {
            id = R.id.ecgView;
            EcgGirdView ecgView = ViewBindings.findChildViewById(rootView, id);
            if (ecgView == null) {
                break missingId;
            }

            id = R.id.heartRate;
            TextView heartRate = ViewBindings.findChildViewById(rootView, id);
            if (heartRate == null) {
                break missingId;
            }

            id = R.id.heartRateTitle;
            TextView heartRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (heartRateTitle == null) {
                break missingId;
            }

            id = R.id.hrv;
            TextView hrv = ViewBindings.findChildViewById(rootView, id);
            if (hrv == null) {
                break missingId;
            }

            id = R.id.hrvTitle;
            TextView hrvTitle = ViewBindings.findChildViewById(rootView, id);
            if (hrvTitle == null) {
                break missingId;
            }

            id = R.id.indexLayout;
            ConstraintLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
            if (indexLayout == null) {
                break missingId;
            }

            id = R.id.measureHintText;
            TextView measureHintText = ViewBindings.findChildViewById(rootView, id);
            if (measureHintText == null) {
                break missingId;
            }

            id = R.id.measureProgress;
            ProgressBar measureProgress = ViewBindings.findChildViewById(rootView, id);
            if (measureProgress == null) {
                break missingId;
            }

            id = R.id.measureState;
            TextView measureState = ViewBindings.findChildViewById(rootView, id);
            if (measureState == null) {
                break missingId;
            }

            id = R.id.qtTitle;
            TextView qtTitle = ViewBindings.findChildViewById(rootView, id);
            if (qtTitle == null) {
                break missingId;
            }

            // No id lookup happens here: the root serves as rootLayout, and the cast throws
            // ClassCastException if the layout root is not a LinearLayout. id still holds the
            // qtTitle id, but the next step overwrites it before any break.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.start;
            FloatingActionButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            // Resource ids from here on use underscores (tv_bp, tv_rr_title, tv_rr_value), while
            // the fields use camel case.
            id = R.id.tv_bp;
            TextView tvBp = ViewBindings.findChildViewById(rootView, id);
            if (tvBp == null) {
                break missingId;
            }

            id = R.id.tv_rr_title;
            TextView tvRrTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRrTitle == null) {
                break missingId;
            }

            id = R.id.tv_rr_value;
            TextView tvRrValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRrValue == null) {
                break missingId;
            }

            // rootView and rootLayout are passed as the same LinearLayout.
            return new ActivityHeartEcgMeasureABinding((LinearLayout) rootView, ecgView, heartRate,
                    heartRateTitle, hrv, hrvTitle, indexLayout, measureHintText, measureProgress,
                    measureState, qtTitle, rootLayout, start, tvBp, tvRrTitle, tvRrValue);
        }
        // Builds the message from the full resource name, for example one ending in id/tv_rr_value
        // when that is the only absent view. When several views are absent, the earliest in field
        // order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
