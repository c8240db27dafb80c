/*
 * Gives typed access to a screen made of a page-state root, a pull-to-refresh container and a
 * RecyclerView. inflate creates the tree from the layout resource, and bind validates the two
 * required children. The holder it returns has root and stateLayout fields that are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.PageStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment_health_plan layout (root PageStateLayout with
 * {@code refreshLayout} + {@code rvList}).
 * <p>
 * The {@code stateLayout} field references the root view.
 */
public final class HealthPlanBinding implements RootViewProvider {

    public final PageStateLayout root;
    public final PageStateLayout stateLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;

    public HealthPlanBinding(
            PageStateLayout root,
            PageStateLayout stateLayout,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvList) {
        this.root = root;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @Override
    public PageStateLayout getRoot() {
        return root;
    }

    public static HealthPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent lets inflation use its layout parameters, while false keeps the view
        // detached. Attaching is left to addView, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.fragment_health_plan, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static HealthPlanBinding bind(View rootView) {
        int id;

        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException even when both children exist.
        PageStateLayout stateLayout = (PageStateLayout) rootView;
        // Order is refreshLayout, then rvList; whichever is absent first is named in the
        // exception.
        id = ViewIds.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = ViewIds.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList != null) {
                return new HealthPlanBinding(stateLayout, stateLayout, refreshLayout, rvList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
