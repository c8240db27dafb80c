/*
 * Provides typed fields for a screen with an add button, an app bar, a page state layout and a
 * RecyclerView, all under a LinearLayout root. The inflate overloads build the view tree from its
 * layout resource and pass the root to bind. bind either finds all four children by ID or throws.
 * getRoot returns the view bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class MyDeviceBinding implements RootViewProvider {
    public final LinearLayout root;

    public final MaterialButton add;

    public final LmAppBar lmAppBar;

    public final PageStateLayout pageStateLayout;

    public final RecyclerView rvDevice;

    public MyDeviceBinding(LinearLayout root, MaterialButton add, LmAppBar lmAppBar,
            PageStateLayout pageStateLayout, RecyclerView rvDevice) {
        this.root = root;
        this.add = add;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.rvDevice = rvDevice;
    }

    public static MyDeviceBinding bind(View view) {
        // Records the ID of each lookup before it runs. When a check fails, the nested ifs leave
        // this value intact, so the message names that child. For example, it names
        // ViewIds.rvDevice when only the RecyclerView is absent.
        int id;
        id = ViewIds.add;
        MaterialButton add = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (add != null) {
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
            if (lmAppBar != null) {
                id = ViewIds.pageStateLayout;
                PageStateLayout pageStateLayout = (PageStateLayout) ViewBindings.findChildViewById(view, id);
                if (pageStateLayout != null) {
                    id = ViewIds.rvDevice;
                    RecyclerView rvDevice = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (rvDevice != null) {
                        // root is the passed view cast to LinearLayout, not a looked-up child, so
                        // a different root type throws ClassCastException here.
                        return new MyDeviceBinding((LinearLayout) view, add, lmAppBar, 
                                pageStateLayout, rvDevice);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as inflating with a null parent and attachToParent false, which gives a detached tree.
     */
    public static MyDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is what bind receives. Attaching by hand
        // afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_my_device, parent, false);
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
