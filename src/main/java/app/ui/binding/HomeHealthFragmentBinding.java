/*
 * Binds a layout that consists only of a FrameLayout: no children are looked up, and root,
 * rootFrame and webViewContainer all refer to that one view. inflate inflates the layout detached,
 * attaches it by hand if asked and calls bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/** View binding for {@code fragment_home_health}. */
public final class HomeHealthFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rootFrame;
    /** The web page goes into the root as well. */
    public final FrameLayout webViewContainer;

    /**
     * rootFrame comes from the caller while webViewContainer is always taken from root; bind
     * passes the same view for both parameters, so all three fields end up the same object.
     */
    public HomeHealthFragmentBinding(FrameLayout root, FrameLayout rootFrame) {
        this.root = root;
        this.rootFrame = rootFrame;
        this.webViewContainer = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * No single-argument overload exists here, so callers always give a parent and a flag; a true
     * flag with a null parent makes addView throw.
     */
    public static HomeHealthFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_home_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeHealthFragmentBinding bind(View rootView) {
        // No id lookup happens in this class, so this explicit check is the only guard against a
        // null view; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout rootFrame = (FrameLayout) rootView;
        return new HomeHealthFragmentBinding((FrameLayout) rootView, rootFrame);
    }
}
