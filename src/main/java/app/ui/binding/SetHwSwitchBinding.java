/*
 * Binds the fragment_set_hw_switch layout's LinearLayout root to its desc and title text views and
 * its app bar. inflate builds the tree and hands the root to bind. bind looks the three children
 * up in order and returns a binding, or throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.zenvolix.xintai.view.LmAppBar;

public final class SetHwSwitchBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView desc;
    public final LmAppBar lmAppBar;
    public final TextView title;
    public SetHwSwitchBinding(LinearLayout rootLayout,TextView desc,LmAppBar lmAppBar,
            TextView title) {
        this.rootLayout = rootLayout;
        this.desc = desc;
        this.lmAppBar = lmAppBar;
        this.title = title;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static SetHwSwitchBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the root. The optional add below needs
        // a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_set_hw_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetHwSwitchBinding bind(View rootView) {
        int id;
        missing: {
            id = app.res.ViewIds.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missing;
            }

            id = app.res.ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missing;
            }

            id = app.res.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }

            // desc and title are both TextViews, so their order in this call matters. If they were
            // swapped, the code would still compile but each field would hold the other view.
            return new SetHwSwitchBinding((LinearLayout) rootView, desc, lmAppBar, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
