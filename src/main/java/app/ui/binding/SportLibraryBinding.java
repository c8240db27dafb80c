/*
 * Binds the activity_sport_library layout, a LinearLayout root holding an LmAppBar, a
 * PageStateLayout, a SmartRefreshLayout and a RecyclerView, into one object with final fields.
 * inflate creates the layout and hands its root to bind. bind finds the four children in that
 * order and throws a NullPointerException naming the first id it cannot find, so a binding is
 * never built with one of them missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zenvolix.xintai.R;

public final class SportLibraryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LmAppBar lmAppBar;

    @NonNull
    public final PageStateLayout pageStateLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvSport;

      /**
       * Inflates with no parent, so the root is neither attached nor given container layout
       * params.
       */
      @NonNull
    public static SportLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it after
     * inflating.
     */
    @NonNull
    public static SportLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, which would make it return the parent; the root
        // is attached below so bind always gets the layout root.
        View root = inflater.inflate(R.layout.activity_sport_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns the four views and the root as passed, without checks; bind is the path that
     * verifies them.
     */
    public SportLibraryBinding(@NonNull LinearLayout rootView, @NonNull LmAppBar lmAppBar,
            @NonNull PageStateLayout pageStateLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvSport) {
        this.rootView = rootView;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.refreshLayout = refreshLayout;
        this.rvSport = rvSport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout with all four ids below it; lookups stop at the first absent
     * one.
     */
    @NonNull
    public static SportLibraryBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the id that was not found.
        int id; 
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = R.id.pageStateLayout;
            PageStateLayout pageStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (pageStateLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The result is cast to SmartRefreshLayout; a view with this id but another class
            // throws ClassCastException here instead of being reported as missing.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvSport;
            RecyclerView rvSport = ViewBindings.findChildViewById(rootView, id);
            if (rvSport == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup has succeeded, so a wrong root
            // class shows up as ClassCastException rather than a missing view.
            return new SportLibraryBinding((LinearLayout) rootView, lmAppBar, pageStateLayout,
                    refreshLayout, rvSport);
        }
        // Reached only through a break; the resource name in the message tells which of the four
        // lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
