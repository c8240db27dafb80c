/*
 * Binds the fragment_iw36_series_contact layout to a contact list, app bar, PageStateLayout and
 * save button under a LinearLayout root. Its fields and lookup order are the same as
 * DeviceContactBinding2, and only the inflated layout differs, so code using either gets the same
 * four children. inflate delegates to bind, which returns a binding only when every child is
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;

public final class Iw36SeriesContactBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView contactList;
    public final LmAppBar lmAppBar;
    public final PageStateLayout pageStateLayout;
    public final MaterialButton saveSetting;
    public Iw36SeriesContactBinding(LinearLayout rootLayout,RecyclerView contactList,
            LmAppBar lmAppBar,PageStateLayout pageStateLayout,MaterialButton saveSetting) {
        this.rootLayout = rootLayout;
        this.contactList = contactList;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.saveSetting = saveSetting;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static Iw36SeriesContactBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach. A true attachToParent adds the root on the next line and
        // then needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_iw36_series_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Iw36SeriesContactBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so the exception after the block names the first
        // child in this order that was not found. For example, it names pageStateLayout when it
        // and saveSetting are both absent.
        missing: {
            id = app.res.ViewIds.contactList;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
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

            id = app.res.ViewIds.saveSetting;
            MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missing;
            }

            // rootView must be a LinearLayout or this cast throws.
            return new Iw36SeriesContactBinding((LinearLayout) rootView, contactList, lmAppBar,
                    pageStateLayout, saveSetting);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
