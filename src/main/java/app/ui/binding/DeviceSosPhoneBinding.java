/*
 * Gives typed access to a LinearLayout-rooted screen with an app bar, a page state layout, a
 * RecyclerView and a save button. inflate builds the view tree from its layout resource and hands
 * the root to bind, which looks up each child by ID. getRoot returns that same root. bind either
 * returns a binding whose fields are all non-null or throws, so callers never receive a partial
 * binding.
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

public final class DeviceSosPhoneBinding implements RootViewProvider {
    public final LinearLayout root;

    public final LmAppBar lmAppBar;

    public final PageStateLayout pageStateLayout;

    public final RecyclerView rvSos;

    public final MaterialButton saveSetting;

    public DeviceSosPhoneBinding(LinearLayout root, LmAppBar lmAppBar, PageStateLayout pageStateLayout,
            RecyclerView rvSos, MaterialButton saveSetting) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.rvSos = rvSos;
        this.saveSetting = saveSetting;
    }

    public static DeviceSosPhoneBinding bind(View view) {
        // Updated before each lookup, so the fallthrough below reports the ID of the first child
        // not found. Once an earlier child is missing, no later child is searched.
        int id;
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
        if (lmAppBar != null) {
            id = ViewIds.pageStateLayout;
            PageStateLayout pageStateLayout = (PageStateLayout) ViewBindings.findChildViewById(view, id);
            if (pageStateLayout != null) {
                id = ViewIds.rvSos;
                RecyclerView rvSos = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (rvSos != null) {
                    id = ViewIds.saveSetting;
                    MaterialButton saveSetting = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (saveSetting != null) {
                        // The passed view must itself be a LinearLayout, or this cast throws
                        // ClassCastException after all four children were found.
                        return new DeviceSosPhoneBinding((LinearLayout) view, lmAppBar, 
                                pageStateLayout, rvSos, saveSetting);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeviceSosPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs; the parent still supplies layout parameters. Attaching is then
        // done by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_device_sos_phone, parent, false);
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
