/*
 * Binds the relative user info screen, an app bar and a RecyclerView inside a LinearLayout root.
 * inflate loads the layout and calls bind, which looks up both children by ID and throws if either
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for fragment_relative_user_info.xml. */
public final class RelativeUserInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;
    public final RecyclerView rvInfo;

    public RelativeUserInfoBinding(
            LinearLayout root,
            com.zenvolix.xintai.view.LmAppBar lmAppBar,
            RecyclerView rvInfo) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.rvInfo = rvInfo;
    }

    /**
     * The app bar is looked up first, then the list, and id is set before each lookup. A missing
     * rvInfo yields its resource name in the exception, while a missing app bar stops the search
     * before rvInfo is tried.
     */
    public static RelativeUserInfoBinding bind(View root) {
        int id = ViewIds.lmAppBar;
        com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
        if (lmAppBar != null) {
            id = ViewIds.rvInfo;
            RecyclerView rvInfo = ViewBindings.findChildViewById(root, id);
            if (rvInfo != null) {
                return new RelativeUserInfoBinding(((LinearLayout) root), lmAppBar, rvInfo);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching, so the layout root is returned. attachToParent true requires a
     * non-null parent and adds the view once.
     */
    public static RelativeUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_relative_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
