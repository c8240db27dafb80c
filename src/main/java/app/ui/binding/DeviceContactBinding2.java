/*
 * Binds the fragment_device_contact layout: a contact list, an app bar, a PageStateLayout and a
 * save button, all under a LinearLayout root. inflate creates the tree without attaching through
 * the inflater, attaches it by hand when asked, and passes the root to bind. bind checks each
 * child in turn and builds the binding only when all four exist.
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

public final class DeviceContactBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView contactList;
    public final LmAppBar lmAppBar;
    public final PageStateLayout pageStateLayout;
    public final MaterialButton saveSetting;
    public DeviceContactBinding2(LinearLayout rootLayout,RecyclerView contactList,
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

    public static DeviceContactBinding2 inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below keeps the one add under this method's
        // control, yet the parent still supplies layout params to the root. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(app.res.LayoutIds.fragment_device_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceContactBinding2 bind(View rootView) {
        int id;
        // The break leaves the block with id set to the lookup that failed, so the exception names
        // it. If the contact list and the save button are both absent, only the contact list is
        // reported. rootView must also be a LinearLayout for the cast at the end.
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

            return new DeviceContactBinding2((LinearLayout) rootView, contactList, lmAppBar,
                    pageStateLayout, saveSetting);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
