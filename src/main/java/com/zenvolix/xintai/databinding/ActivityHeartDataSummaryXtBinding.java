/*
 * Holds typed references to the views of R.layout.activity_heart_data_summary_xt: a LinearLayout
 * root with a plain app bar, an arrhythmia statistics label, article, evaluation, heart module and
 * recommended device sections, and a NestedScrollView. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up thirteen views by id in field order and either returns
 * an instance with all fourteen fields set or throws naming the first id not found.
 * heartSummaryLayout is not looked up but is the root itself, so it and getRoot return the same
 * object.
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

public final class ActivityHeartDataSummaryXtBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ViewAppBarBinding, unlike the summary binding without the Xt suffix, which uses
     * ViewCollapseAppBarBinding; code shared between the two screens must use the matching bar
     * binding.
     */
    @NonNull
    public final ViewAppBarBinding appBar;

    @NonNull
    public final TextView arrhythmiaRagingStatisticsLabel;

    @NonNull
    public final RecyclerView articleRecyclerView;

    @NonNull
    public final FrameLayout articleTitleLayout;

    @NonNull
    public final RecyclerView evaluationList;

    @NonNull
    public final LinearLayout evaluationTitleLayout;

    @NonNull
    public final RecyclerView heartModuleList;

    /**
     * The same object as rootView, set in bind from a cast of the root rather than from an id
     * lookup.
     */
    @NonNull
    public final LinearLayout heartSummaryLayout;

    @NonNull
    public final TextView moreArticle;

    @NonNull
    public final TextView moreEvaluations;

    @NonNull
    public final TextView moreRecommendDevice;

    @NonNull
    public final FrameLayout recommendDeviceLayout;

    @NonNull
    public final RecyclerView recommendDeviceRecyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private, so bind is the only source of instances, and each field holds either a view that
     * was found or the root.
     */
    private ActivityHeartDataSummaryXtBinding(@NonNull LinearLayout rootView,
                                              @NonNull ViewAppBarBinding appBar, @NonNull TextView arrhythmiaRagingStatisticsLabel,
                                              @NonNull RecyclerView articleRecyclerView, @NonNull FrameLayout articleTitleLayout,
                                              @NonNull RecyclerView evaluationList,
                                              @NonNull LinearLayout evaluationTitleLayout,
                                              @NonNull RecyclerView heartModuleList,
                                              @NonNull LinearLayout heartSummaryLayout,
                                              @NonNull TextView moreArticle, @NonNull TextView moreEvaluations,
                                              @NonNull TextView moreRecommendDevice,
                                              @NonNull FrameLayout recommendDeviceLayout,
                                              @NonNull RecyclerView recommendDeviceRecyclerView,
                                              @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.arrhythmiaRagingStatisticsLabel = arrhythmiaRagingStatisticsLabel;
        this.articleRecyclerView = articleRecyclerView;
        this.articleTitleLayout = articleTitleLayout;
        this.evaluationList = evaluationList;
        this.evaluationTitleLayout = evaluationTitleLayout;
        this.heartModuleList = heartModuleList;
        this.heartSummaryLayout = heartSummaryLayout;
        this.moreArticle = moreArticle;
        this.moreEvaluations = moreEvaluations;
        this.moreRecommendDevice = moreRecommendDevice;
        this.recommendDeviceLayout = recommendDeviceLayout;
        this.recommendDeviceRecyclerView = recommendDeviceRecyclerView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeartDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeartDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root, which is what
        // bind must receive; parent, when given, only supplies layout params. Attaching is done
        // afterwards by addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_heart_data_summary_xt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeartDataSummaryXtBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks to the exception below with id naming the view that was
        // missing; only a full pass reaches the return.
        missingId: {
            View appBar;
            id = R.id.appBar;
            // findChildViewById walks rootView's children and their descendants but never matches
            // rootView itself, which is why the root is cast directly further down.
            appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // If the nested bind throws, that exception leaves this method as is, bypassing the
            // label below.
            ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

            id = R.id.arrhythmiaRagingStatisticsLabel;
            TextView arrhythmiaRagingStatisticsLabel = ViewBindings.findChildViewById(rootView, id);
            if (arrhythmiaRagingStatisticsLabel == null) {
                break missingId;
            }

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

            id = R.id.evaluationTitleLayout;
            LinearLayout evaluationTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (evaluationTitleLayout == null) {
                break missingId;
            }

            id = R.id.heartModuleList;
            RecyclerView heartModuleList = ViewBindings.findChildViewById(rootView, id);
            if (heartModuleList == null) {
                break missingId;
            }

            // The root serves as heartSummaryLayout, so no lookup or null check is needed; a root
            // that is not a LinearLayout fails here with ClassCastException. id keeps the
            // heartModuleList id meanwhile, which is harmless because the next step reassigns it
            // before any break.
            LinearLayout heartSummaryLayout = (LinearLayout) rootView;

            id = R.id.moreArticle;
            TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
            if (moreArticle == null) {
                break missingId;
            }

            id = R.id.moreEvaluations;
            TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
            if (moreEvaluations == null) {
                break missingId;
            }

            id = R.id.moreRecommendDevice;
            TextView moreRecommendDevice = ViewBindings.findChildViewById(rootView, id);
            if (moreRecommendDevice == null) {
                break missingId;
            }

            id = R.id.recommendDeviceLayout;
            FrameLayout recommendDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendDeviceLayout == null) {
                break missingId;
            }

            id = R.id.recommendDeviceRecyclerView;
            RecyclerView recommendDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendDeviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // rootView is cast again for the private root field; this cannot fail once the earlier
            // cast to the same type succeeded.
            return new ActivityHeartDataSummaryXtBinding((LinearLayout) rootView, binding_appBar,
                    arrhythmiaRagingStatisticsLabel, articleRecyclerView, articleTitleLayout,
                    evaluationList, evaluationTitleLayout, heartModuleList, heartSummaryLayout,
                    moreArticle, moreEvaluations, moreRecommendDevice, recommendDeviceLayout,
                    recommendDeviceRecyclerView, scrollView);
        }
        // getResourceName yields the package-qualified name of the id that failed. For example, it
        // reports the moreArticle entry when moreArticle is absent, even if later views are also
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
