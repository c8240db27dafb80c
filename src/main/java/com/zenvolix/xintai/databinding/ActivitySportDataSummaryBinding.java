/*
 * Holds typed references to the views of the activity_sport_data_summary layout, whose root is a
 * CoordinatorLayout, so callers can reach its titles, its "more" text views and four RecyclerView
 * lists without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child ID in a fixed order, then either builds the binding through
 * the private constructor or throws, naming the first ID it could not find. The fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * 运动数据汇总
 */
public final class ActivitySportDataSummaryBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to CoordinatorLayout, so a
     * root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView aboutSport;

    @NonNull
    public final RecyclerView dynamicBoxList;

    @NonNull
    public final RecyclerView evaluationList;

    @NonNull
    public final LinearLayout evaluationTitleLayout;

    @NonNull
    public final TextView monitorTitle;

    @NonNull
    public final TextView moreEvaluations;

    @NonNull
    public final TextView moreSportRecord;

    @NonNull
    public final LinearLayout recordTitleLayout;

    @NonNull
    public final RecyclerView sportModuleList;

    @NonNull
    public final RecyclerView sportRecordList;

    /**
     * Private so that bind is the only caller, and bind has already null-checked every argument,
     * which is what lets each field carry NonNull.
     */
    private ActivitySportDataSummaryBinding(@NonNull CoordinatorLayout rootView,
                                            @NonNull TextView aboutSport, @NonNull RecyclerView dynamicBoxList,
                                            @NonNull RecyclerView evaluationList,
                                            @NonNull LinearLayout evaluationTitleLayout, @NonNull TextView monitorTitle,
                                            @NonNull TextView moreEvaluations, @NonNull TextView moreSportRecord,
                                            @NonNull LinearLayout recordTitleLayout, @NonNull RecyclerView sportModuleList,
                                            @NonNull RecyclerView sportRecordList) {
        this.rootView = rootView;
        this.aboutSport = aboutSport;
        this.dynamicBoxList = dynamicBoxList;
        this.evaluationList = evaluationList;
        this.evaluationTitleLayout = evaluationTitleLayout;
        this.monitorTitle = monitorTitle;
        this.moreEvaluations = moreEvaluations;
        this.moreSportRecord = moreSportRecord;
        this.recordTitleLayout = recordTitleLayout;
        this.sportModuleList = sportModuleList;
        this.sportRecordList = sportRecordList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root gets no layout params from a container and
     * the caller must place getRoot itself.
     */
    @NonNull
    public static ActivitySportDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root; attaching happens afterwards through addView, so parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static ActivitySportDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_data_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already added to
        // parent.
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before searching rootView's descendants, and the first null
     * breaks out of missingId with id still naming that view. For example, if aboutSport and
     * dynamicBoxList are found but evaluationList is not, the block is left with id equal to
     * R.id.evaluationList and no later view is looked up.
     */
    @NonNull
    public static ActivitySportDataSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.aboutSport;
            // findChildViewById is generic, so its result is cast to TextView on assignment; a
            // view that has this ID but another type throws ClassCastException instead of reaching
            // the null check.
            TextView aboutSport = ViewBindings.findChildViewById(rootView, id);
            if (aboutSport == null) {
                break missingId;
            }

            id = R.id.dynamicBoxList;
            RecyclerView dynamicBoxList = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBoxList == null) {
                break missingId;
            }

            id = R.id.evaluationList;
            RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
            if (evaluationList == null) {
                break missingId;
            }

            id = R.id.evaluationTitleLayout;
            LinearLayout evaluationTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (evaluationTitleLayout == null) {
                break missingId;
            }

            id = R.id.monitorTitle;
            TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
            if (monitorTitle == null) {
                break missingId;
            }

            id = R.id.moreEvaluations;
            TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
            if (moreEvaluations == null) {
                break missingId;
            }

            id = R.id.moreSportRecord;
            TextView moreSportRecord = ViewBindings.findChildViewById(rootView, id);
            if (moreSportRecord == null) {
                break missingId;
            }

            id = R.id.recordTitleLayout;
            LinearLayout recordTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordTitleLayout == null) {
                break missingId;
            }

            id = R.id.sportModuleList;
            RecyclerView sportModuleList = ViewBindings.findChildViewById(rootView, id);
            if (sportModuleList == null) {
                break missingId;
            }

            id = R.id.sportRecordList;
            RecyclerView sportRecordList = ViewBindings.findChildViewById(rootView, id);
            if (sportRecordList == null) {
                break missingId;
            }

            return new ActivitySportDataSummaryBinding((CoordinatorLayout) rootView, aboutSport,
                    dynamicBoxList, evaluationList, evaluationTitleLayout, monitorTitle,
                    moreEvaluations, moreSportRecord, recordTitleLayout, sportModuleList,
                    sportRecordList);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message names the missing layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
