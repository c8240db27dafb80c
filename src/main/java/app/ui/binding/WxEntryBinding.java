/*
 * Wraps a layout whose only bound view is its FrameLayout root; there are no child lookups, so
 * bind just checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.ui.RootViewProvider;

/**
 * Binds the activity_xintai_wx_entry layout (root FrameLayout).
 */
public final class WxEntryBinding implements RootViewProvider {

    public final FrameLayout root;

    public WxEntryBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WxEntryBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static WxEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.activity_xintai_wx_entry, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static WxEntryBinding bind(View rootView) {
        // A null root is rejected here with the message rootView; the cast below would otherwise
        // accept null, since casting null always succeeds in Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new WxEntryBinding((FrameLayout) rootView);
    }
}
