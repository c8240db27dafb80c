/*
 * Binds a screen with a LinearLayout root holding an add button, app bar, page state layout,
 * SmartRefreshLayout and a RecyclerView. inflate builds it from the relative home layout,
 * optionally attaches it, and passes the root to bind. bind looks up the five children and returns
 * them as final fields, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelativeHomeBinding implements ViewBinding {

    public final LinearLayout root;

    public final MaterialButton add;

    public final LmAppBar lmAppBar;

    public final PageStateLayout pageStateLayout;

    /**
     * Resolved by id like the others; bind does not check that rvRelative sits inside it.
     */
    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvRelative;

    public RelativeHomeBinding(
            LinearLayout root,
            MaterialButton add,
            LmAppBar lmAppBar,
            PageStateLayout pageStateLayout,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvRelative
    ) {
        this.root = root;
        this.add = add;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.refreshLayout = refreshLayout;
        this.rvRelative = rvRelative;
    }

    /**
     * Lookups go add, lmAppBar, pageStateLayout, refreshLayout, rvRelative. If refreshLayout is
     * missing, id holds ViewIds.refreshLayout when control falls through, rvRelative is never
     * searched and the message names refreshLayout.
     */
    public static RelativeHomeBinding bind(View root) {
        int id = ViewIds.add;
        MaterialButton add = ViewBindings.findChildViewById(root, id);
        if (add != null) {
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
            if (lmAppBar != null) {
                id = ViewIds.pageStateLayout;
                PageStateLayout pageStateLayout = ViewBindings.findChildViewById(root, id);
                if (pageStateLayout != null) {
                    id = ViewIds.refreshLayout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                    if (refreshLayout != null) {
                        id = ViewIds.rvRelative;
                        RecyclerView rvRelative = ViewBindings.findChildViewById(root, id);
                        if (rvRelative != null) {
                            return new RelativeHomeBinding((LinearLayout) root, add, lmAppBar, pageStateLayout, refreshLayout, rvRelative);
                        }
                    }
                }
            }
        }
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    public static RelativeHomeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns this layout's root instead of parent. When
        // attachToParent is true the root is added by hand, which throws on a null parent, and
        // bind then runs on the attached root.
        View root = inflater.inflate(LayoutIds.fragment_relative_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }
}
