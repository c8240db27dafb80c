/*
 * Binds the activity_hw_health_kit_auth layout: two buttons, two text views, an inner
 * LinearLayout, an app bar, a PageStateLayout and a RecyclerView, all under a LinearLayout root.
 * The one-argument inflate forwards to the three-argument form with no parent. That form inflates,
 * optionally attaches, and hands the root to bind. bind checks the eight children in turn and
 * returns a binding only when each exists; otherwise it throws a NullPointerException naming the
 * first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;

public final class HwHealthKitAuthBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton cancelAuthorize;
    public final TextView checkDesc;
    public final MaterialButton commit;
    /**
     * contentLayout is a LinearLayout inside the root and is separate from rootLayout, which is
     * what getRoot returns.
     */
    public final LinearLayout contentLayout;
    public final TextView dataDesc;
    public final LmAppBar lmAppBar;
    public final PageStateLayout pageStateLayout;
    public final RecyclerView scopeList;
    public HwHealthKitAuthBinding(LinearLayout rootLayout,MaterialButton cancelAuthorize,
            TextView checkDesc,MaterialButton commit,LinearLayout contentLayout,TextView dataDesc,
            LmAppBar lmAppBar,PageStateLayout pageStateLayout,RecyclerView scopeList) {
        this.rootLayout = rootLayout;
        this.cancelAuthorize = cancelAuthorize;
        this.checkDesc = checkDesc;
        this.commit = commit;
        this.contentLayout = contentLayout;
        this.dataDesc = dataDesc;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.scopeList = scopeList;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static HwHealthKitAuthBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false never reaches addView, so this overload cannot
        // fail there. The root simply gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static HwHealthKitAuthBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params at this point. Attachment happens
        // below and requires it to be non-null.
        View root = inflater.inflate(app.res.LayoutIds.activity_hw_health_kit_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HwHealthKitAuthBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so the exception after the block names the child that
        // broke out. With both commit and scopeList absent, it names commit, the earlier one.
        missing: {
            id = app.res.ViewIds.cancelAuthorize;
            MaterialButton cancelAuthorize = ViewBindings.findChildViewById(rootView, id);
            if (cancelAuthorize == null) {
                break missing;
            }

            id = app.res.ViewIds.checkDesc;
            TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
            if (checkDesc == null) {
                break missing;
            }

            id = app.res.ViewIds.commit;
            MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missing;
            }

            id = app.res.ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missing;
            }

            id = app.res.ViewIds.dataDesc;
            TextView dataDesc = ViewBindings.findChildViewById(rootView, id);
            if (dataDesc == null) {
                break missing;
            }

            id = app.res.ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missing;
            }

            id = app.res.ViewIds.pageStateLayout;
            PageStateLayout pageStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (pageStateLayout == null) {
                break missing;
            }

            id = app.res.ViewIds.scopeList;
            RecyclerView scopeList = ViewBindings.findChildViewById(rootView, id);
            if (scopeList == null) {
                break missing;
            }

            // The cast requires rootView to be a LinearLayout. The constructor itself does no
            // checks, so bind is what guarantees every field is non-null.
            return new HwHealthKitAuthBinding((LinearLayout) rootView, cancelAuthorize, checkDesc,
                    commit, contentLayout, dataDesc, lmAppBar, pageStateLayout, scopeList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
