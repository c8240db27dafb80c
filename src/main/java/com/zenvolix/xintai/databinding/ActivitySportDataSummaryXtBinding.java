/*
 * Binds the activity_sport_data_summary_xt layout, rooted in a LinearLayout, to typed fields: a
 * nested app-bar binding, a NestedScrollView, five RecyclerView lists, and the title layouts and
 * "more" text views around them. Both inflate overloads end in bind. bind resolves each required
 * child by ID in declaration order, then either passes all fifteen to the private constructor or
 * throws, naming the first ID that was absent. The fields are final and assigned once, so the
 * binding stays tied to a single view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * 运动数据汇总
 */
public final class ActivitySportDataSummaryXtBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the incoming view to LinearLayout, so a root of any
     * other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike the other fields this holds a binding, not a view: the view found under R.id.appBar
     * is wrapped by ViewAppBarBinding.bind, and the app bar's own children are reached through
     * this object.
     */
    @NonNull
    public final ViewAppBarBinding appBar;

    @NonNull
    public final RecyclerView articleRecyclerView;

    @NonNull
    public final FrameLayout articleTitleLayout;

    @NonNull
    public final RecyclerView evaluationList;

    @NonNull
    public final TextView monitorTitle;

    @NonNull
    public final TextView moreArticle;

    @NonNull
    public final TextView moreSport;

    @NonNull
    public final TextView moreSportRecord;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recommendSportRecyclerView;

    @NonNull
    public final TextView recommendSportSubTitle;

    @NonNull
    public final FrameLayout recommendSportTitleLayout;

    @NonNull
    public final LinearLayout recordTitleLayout;

    @NonNull
    public final RecyclerView sportRecordList;

    @NonNull
    public final RecyclerView sportSummaryRecyclerView;

    /**
     * Only bind calls this, once all fifteen lookups have succeeded and the app bar has already
     * been wrapped in its own binding.
     */
    private ActivitySportDataSummaryXtBinding(@NonNull LinearLayout rootView,
                                              @NonNull ViewAppBarBinding appBar,
                                              @NonNull RecyclerView articleRecyclerView,
                                              @NonNull FrameLayout articleTitleLayout,
                                              @NonNull RecyclerView evaluationList,
                                              @NonNull TextView monitorTitle,
                                              @NonNull TextView moreArticle, @NonNull TextView moreSport,
                                              @NonNull TextView moreSportRecord,
                                              @NonNull NestedScrollView nestedScrollView,
                                              @NonNull RecyclerView recommendSportRecyclerView,
                                              @NonNull TextView recommendSportSubTitle,
                                              @NonNull FrameLayout recommendSportTitleLayout,
                                              @NonNull LinearLayout recordTitleLayout,
                                              @NonNull RecyclerView sportRecordList,
                                              @NonNull RecyclerView sportSummaryRecyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.articleRecyclerView = articleRecyclerView;
        this.articleTitleLayout = articleTitleLayout;
        this.evaluationList = evaluationList;
        this.monitorTitle = monitorTitle;
        this.moreArticle = moreArticle;
        this.moreSport = moreSport;
        this.moreSportRecord = moreSportRecord;
        this.nestedScrollView = nestedScrollView;
        this.recommendSportRecyclerView = recommendSportRecyclerView;
        this.recommendSportSubTitle = recommendSportSubTitle;
        this.recommendSportTitleLayout = recommendSportTitleLayout;
        this.recordTitleLayout = recordTitleLayout;
        this.sportRecordList = sportRecordList;
        this.sportSummaryRecyclerView = sportSummaryRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout params and
     * the caller must place getRoot itself.
     */
    @NonNull
    public static ActivitySportDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root; attachment is done afterwards by addView, which requires parent to be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ActivitySportDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_data_summary_xt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so if a required view is missing the exception is thrown with the
        // root already inside parent.
        return bind(root);
    }

    /**
     * Before each search id is set to the ID being looked up, so a break out of missingId leaves
     * id naming the first missing view. For example, if appBar through monitorTitle are present
     * but moreArticle is absent, id holds R.id.moreArticle, the exception names it, and moreSport
     * and the later views are never looked up.
     */
    @NonNull
    public static ActivitySportDataSummaryXtBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.appBar;
            // Found as a plain View and null-checked before it is wrapped, so a missing app bar is
            // reported through the same missingId path as every other view.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The wrapping happens before the remaining lookups, so ViewAppBarBinding.bind runs on
            // this subtree even when a later view in this layout turns out to be missing.
            ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

            id = R.id.articleRecyclerView;
            RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (articleRecyclerView == null) {
                break missingId;
            }

            id = R.id.articleTitleLayout;
            FrameLayout articleTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (articleTitleLayout == null) {
                break missingId;
            }

            id = R.id.evaluationList;
            RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
            if (evaluationList == null) {
                break missingId;
            }

            id = R.id.monitorTitle;
            TextView monitorTitle = ViewBindings.findChildViewById(rootView, id);
            if (monitorTitle == null) {
                break missingId;
            }

            id = R.id.moreArticle;
            TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
            if (moreArticle == null) {
                break missingId;
            }

            id = R.id.moreSport;
            TextView moreSport = ViewBindings.findChildViewById(rootView, id);
            if (moreSport == null) {
                break missingId;
            }

            id = R.id.moreSportRecord;
            TextView moreSportRecord = ViewBindings.findChildViewById(rootView, id);
            if (moreSportRecord == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // The generic lookup is cast to NestedScrollView on assignment, so a view with this ID
            // but a different type throws ClassCastException rather than being treated as missing.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recommendSportRecyclerView;
            RecyclerView recommendSportRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendSportRecyclerView == null) {
                break missingId;
            }

            id = R.id.recommendSportSubTitle;
            TextView recommendSportSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendSportSubTitle == null) {
                break missingId;
            }

            id = R.id.recommendSportTitleLayout;
            FrameLayout recommendSportTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendSportTitleLayout == null) {
                break missingId;
            }

            id = R.id.recordTitleLayout;
            LinearLayout recordTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordTitleLayout == null) {
                break missingId;
            }

            id = R.id.sportRecordList;
            RecyclerView sportRecordList = ViewBindings.findChildViewById(rootView, id);
            if (sportRecordList == null) {
                break missingId;
            }

            id = R.id.sportSummaryRecyclerView;
            RecyclerView sportSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sportSummaryRecyclerView == null) {
                break missingId;
            }

            return new ActivitySportDataSummaryXtBinding((LinearLayout) rootView, binding_appBar,
                    articleRecyclerView, articleTitleLayout, evaluationList, monitorTitle,
                    moreArticle, moreSport, moreSportRecord, nestedScrollView,
                    recommendSportRecyclerView, recommendSportSubTitle, recommendSportTitleLayout,
                    recordTitleLayout, sportRecordList, sportSummaryRecyclerView);
        }
        // getResourceName maps the numeric ID back to its resource name for the message; the
        // exception type is NullPointerException because the required view resolved to null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
