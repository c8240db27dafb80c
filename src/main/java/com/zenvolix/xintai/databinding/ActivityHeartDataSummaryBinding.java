/*
 * Holds typed references to the views of R.layout.activity_heart_data_summary: a CoordinatorLayout
 * root, an included app bar bound by ViewCollapseAppBarBinding, three RecyclerViews, an evaluation
 * title row, a moreEvaluations TextView and a NestedScrollView. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each view once in field order and either returns
 * an instance with every field set or throws naming the first id it did not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityHeartDataSummaryBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A binding object for the included app bar layout rather than its root View, so the bar's own
     * child views are reached through it.
     */
    @NonNull
    public final ViewCollapseAppBarBinding appBar;

    @NonNull
    public final RecyclerView dynamicBoxList;

    @NonNull
    public final RecyclerView evaluationList;

    @NonNull
    public final LinearLayout evaluationTitleLayout;

    @NonNull
    public final RecyclerView heartModuleList;

    @NonNull
    public final TextView moreEvaluations;

    @NonNull
    public final NestedScrollView scrollView;

    private ActivityHeartDataSummaryBinding(@NonNull CoordinatorLayout rootView,
                                            @NonNull ViewCollapseAppBarBinding appBar, @NonNull RecyclerView dynamicBoxList,
                                            @NonNull RecyclerView evaluationList, @NonNull LinearLayout evaluationTitleLayout,
                                            @NonNull RecyclerView heartModuleList, @NonNull TextView moreEvaluations,
                                            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.dynamicBoxList = dynamicBoxList;
        this.evaluationList = evaluationList;
        this.evaluationTitleLayout = evaluationTitleLayout;
        this.heartModuleList = heartModuleList;
        this.moreEvaluations = moreEvaluations;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeartDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeartDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout root instead of parent, and
        // that root is what bind needs. Attaching is done by hand below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_heart_data_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeartDataSummaryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block straight to the exception, with id
        // still holding the id that failed. Falling through to the return means all seven views
        // were found.
        missingId: {
            View appBar;
            id = R.id.appBar;
            appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The included bar's children are resolved by its own binding class; if that call
            // throws, the exception leaves this method directly instead of going through the
            // label.
            ViewCollapseAppBarBinding binding_appBar = ViewCollapseAppBarBinding.bind(appBar);

            id = R.id.dynamicBoxList;
            // The target type is inferred from the variable, so a view with this id that is not a
            // RecyclerView fails with ClassCastException rather than the missing-view message.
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

            id = R.id.heartModuleList;
            RecyclerView heartModuleList = ViewBindings.findChildViewById(rootView, id);
            if (heartModuleList == null) {
                break missingId;
            }

            id = R.id.moreEvaluations;
            TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
            if (moreEvaluations == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout, which throws ClassCastException if the layout
            // root is another type, even after every lookup succeeded.
            return new ActivityHeartDataSummaryBinding((CoordinatorLayout) rootView, binding_appBar,
                    dynamicBoxList, evaluationList, evaluationTitleLayout, heartModuleList,
                    moreEvaluations, scrollView);
        }
        // Turns the numeric id into its full resource name for the message. Because lookups run in
        // field order, if both dynamicBoxList and scrollView are absent, only dynamicBoxList is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
