/*
 * Binds the layout LayoutIds.fragment_home_message, whose FrameLayout root is exposed under three
 * names. bind looks up no children, so it fails only on a null root or one that is not a
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class HomeMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;
    /** The web page goes into the root as well. */
    @NonNull
    public final FrameLayout webViewContainer;

    /**
     * bind passes the same view for both arguments, and webViewContainer is assigned from
     * rootView, so all three fields hold one object.
     */
    public HomeMessageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.webViewContainer = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_home_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMessageBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose fields are all null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout root = (FrameLayout)rootView;
        return new HomeMessageBinding((FrameLayout) rootView, root);
    }
}
