/*
 * Holds typed references to the health card edit screen's app bar, two RecyclerViews and save
 * button, all under a LinearLayout root. One of the inflate methods can load the layout and end in
 * bind. bind can also be called directly on a view tree that already exists. Either way, bind
 * looks up every child by ID and throws if any of them is absent, so a partly filled binding is
 * never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for activity_health_card_edit.xml. */
public final class ActivityHealthCardEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;
    public final RecyclerView rvHideList;
    public final RecyclerView rvShowList;
    public final MaterialButton save;

    public ActivityHealthCardEditBinding(
            LinearLayout root,
            com.zenvolix.xintai.view.LmAppBar lmAppBar,
            RecyclerView rvHideList,
            RecyclerView rvShowList,
            MaterialButton save) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.rvHideList = rvHideList;
        this.rvShowList = rvShowList;
        this.save = save;
    }

    /**
     * Looks up the four children one at a time, each lookup nested inside the previous success. id
     * is reassigned before each lookup, so when one returns null, control drops to the throw below
     * with id naming that view. The root is cast to LinearLayout only after every child is found,
     * and a root of another type throws ClassCastException.
     */
    public static ActivityHealthCardEditBinding bind(View root) {
        int id = ViewIds.lmAppBar;
        com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
        if (lmAppBar != null) {
            id = ViewIds.rvHideList;
            RecyclerView rvHideList = ViewBindings.findChildViewById(root, id);
            if (rvHideList != null) {
                id = ViewIds.rvShowList;
                RecyclerView rvShowList = ViewBindings.findChildViewById(root, id);
                if (rvShowList != null) {
                    id = ViewIds.save;
                    MaterialButton save = ViewBindings.findChildViewById(root, id);
                    if (save != null) {
                        return new ActivityHealthCardEditBinding(((LinearLayout) root), lmAppBar, rvHideList, rvShowList, save);
                    }
                }
            }
        }
        // Example: if rvHideList is found but rvShowList is absent, id equals ViewIds.rvShowList
        // here and the message ends with that resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityHealthCardEditBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityHealthCardEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent. A non-null parent still supplies LayoutParams, and any attaching is done by
        // hand below.
        View root = inflater.inflate(LayoutIds.activity_health_card_edit, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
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
