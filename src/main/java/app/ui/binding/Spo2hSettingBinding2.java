/*
 * Binds a LinearLayout-rooted screen in which only the app bar is resolved by ID. inflate creates
 * the tree from a layout resource and passes its root to bind. bind returns the binding or throws
 * NullPointerException naming the app bar's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvolix.xintai.view.LmAppBar;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class Spo2hSettingBinding2 implements RootViewProvider {
    public final LinearLayout root;

    public final LmAppBar lmAppBar;

    public Spo2hSettingBinding2(LinearLayout root, LmAppBar lmAppBar) {
        this.root = root;
        this.lmAppBar = lmAppBar;
    }

    public static Spo2hSettingBinding2 bind(View view) {
        int id;
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
        if (lmAppBar != null) {
            // The passed view itself is cast to LinearLayout to become root, so the root must have
            // that type.
            return new Spo2hSettingBinding2((LinearLayout) view, lmAppBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Spo2hSettingBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. Adding it to parent
        // afterwards requires parent to be non-null.
        View root = inflater.inflate(LayoutIds.fragment_set_spo2h, parent, false);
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
