/*
 * Binds a screen with an app bar, a title, a toDetect text view, a rriAutoLayout group and a
 * rvWatchFun RecyclerView, under a LinearLayout root. inflate loads the layout and passes the root
 * to bind, which checks all five children before building the binding. The root is held in
 * rootLayout, the field that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for fragment_hw_hay10_set.xml. */
public final class HwHay10SetBinding implements ViewBinding {
    /**
     * Named rootLayout rather than root; getRoot returns this field.
     */
    public final LinearLayout rootLayout;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;
    public final ConstraintLayout rriAutoLayout;
    public final RecyclerView rvWatchFun;
    public final TextView title;
    public final TextView toDetect;

    public HwHay10SetBinding(
            LinearLayout rootLayout,
            com.zenvolix.xintai.view.LmAppBar lmAppBar,
            ConstraintLayout rriAutoLayout,
            RecyclerView rvWatchFun,
            TextView title,
            TextView toDetect) {
        this.rootLayout = rootLayout;
        this.lmAppBar = lmAppBar;
        this.rriAutoLayout = rriAutoLayout;
        this.rvWatchFun = rvWatchFun;
        this.title = title;
        this.toDetect = toDetect;
    }

    /**
     * Lookups go app bar, rriAutoLayout, rvWatchFun, title, toDetect. The first null leaves id at
     * that view's ID and skips to the throw. Only after all five succeed is the root cast to
     * LinearLayout.
     */
    public static HwHay10SetBinding bind(View root) {
        int id = ViewIds.lmAppBar;
        com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
        if (lmAppBar != null) {
            id = ViewIds.rriAutoLayout;
            ConstraintLayout rriAutoLayout = ViewBindings.findChildViewById(root, id);
            if (rriAutoLayout != null) {
                id = ViewIds.rvWatchFun;
                RecyclerView rvWatchFun = ViewBindings.findChildViewById(root, id);
                if (rvWatchFun != null) {
                    id = ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        id = ViewIds.toDetect;
                        TextView toDetect = ViewBindings.findChildViewById(root, id);
                        if (toDetect != null) {
                            return new HwHay10SetBinding((LinearLayout) root, lmAppBar, rriAutoLayout, rvWatchFun, title, toDetect);
                        }
                    }
                }
            }
        }
        // The message ends with the full resource name of the missing view; for example, when only
        // toDetect is absent, it names the toDetect ID.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The inflater is told not to attach, so the returned view is the layout root even when a
     * parent is given. attachToParent true adds it once, and then parent must not be null.
     */
    public static HwHay10SetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_hw_hay10_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
