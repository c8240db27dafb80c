/*
 * Binds the fragment_iw36_sos_fragment layout: a contact list, an app bar, a noDataTip text view
 * and a save button under a LinearLayout root. It differs from the contact bindings in holding a
 * text view where they hold a PageStateLayout. inflate builds the tree and hands the root to bind.
 * bind either returns a binding with all four children or throws a NullPointerException naming the
 * absent one.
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
import com.google.android.material.button.MaterialButton;

/** Iw36 紧急联系人 */
public final class Iw36SosBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView contactList;
    public final LmAppBar lmAppBar;
    /**
     * bind only requires this view to exist; nothing in this class changes its visibility or text.
     */
    public final TextView noDataTip;
    public final MaterialButton saveSetting;
    public Iw36SosBinding(LinearLayout rootLayout,RecyclerView contactList,LmAppBar lmAppBar,
            TextView noDataTip,MaterialButton saveSetting) {
        this.rootLayout = rootLayout;
        this.contactList = contactList;
        this.lmAppBar = lmAppBar;
        this.noDataTip = noDataTip;
        this.saveSetting = saveSetting;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static Iw36SosBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater never adds the root. The add on the next line
        // runs only when asked and needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_iw36_sos_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Iw36SosBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so the exception reports the first absent child in this
        // order. rootView must be a LinearLayout for the final cast.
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

            id = app.res.ViewIds.noDataTip;
            TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
            if (noDataTip == null) {
                break missing;
            }

            id = app.res.ViewIds.saveSetting;
            MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missing;
            }

            return new Iw36SosBinding((LinearLayout) rootView, contactList, lmAppBar, noDataTip,
                    saveSetting);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
