/*
 * Binds a notification settings screen's app bar and two switches into a holder with typed final
 * fields. inflate produces the tree and delegates to bind. bind searches for each required child
 * in turn and fails fast, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binds the fragment_notify_set layout (root LinearLayout, {@code lmAppBar},
 * {@code notifySwitch}, {@code sportNotifySwitch}).
 */
public final class NotifySetBinding implements RootViewProvider {

    public final LinearLayout root;
    public final LmAppBar lmAppBar;
    public final MaterialSwitch notifySwitch;
    public final MaterialSwitch sportNotifySwitch;

    public NotifySetBinding(
            LinearLayout root,
            LmAppBar lmAppBar,
            MaterialSwitch notifySwitch,
            MaterialSwitch sportNotifySwitch) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.notifySwitch = notifySwitch;
        this.sportNotifySwitch = sportNotifySwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the inflated root is what bind receives and holds even when
     * attachToParent is true. A true attachToParent requires a non-null parent for addView.
     */
    public static NotifySetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_notify_set, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static NotifySetBinding bind(View rootView) {
        int id;
        // The three lookups run app bar, notifySwitch, sportNotifySwitch. Each later one is
        // reached only if the earlier succeeded, and id keeps the one that failed.
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
        if (lmAppBar != null) {
            id = ViewIds.notifySwitch;
            MaterialSwitch notifySwitch = ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch != null) {
                id = ViewIds.sportNotifySwitch;
                MaterialSwitch sportNotifySwitch = ViewBindings.findChildViewById(rootView, id);
                if (sportNotifySwitch != null) {
                    // Casting here throws ClassCastException if the root is not a LinearLayout,
                    // and only after all three children were found.
                    return new NotifySetBinding((LinearLayout) rootView, lmAppBar, notifySwitch, sportNotifySwitch);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
