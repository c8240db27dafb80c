/*
 * Binds an app bar and a child FrameLayout container under a FrameLayout root. bind passes the
 * cast root as both root and frameRoot, so those two fields always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;

/**
 * Binds the fragment_web_view layout (root FrameLayout).
 * <p>
 * {@link #frameRoot} references the root view.
 */
public final class WebViewBinding implements RootViewProvider {

    public final FrameLayout root;
    public final LmAppBar lmAppBar;
    public final FrameLayout frameRoot;
    public final FrameLayout webViewContainer;

    public WebViewBinding(
            FrameLayout root,
            LmAppBar lmAppBar,
            FrameLayout frameRoot,
            FrameLayout webViewContainer) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.frameRoot = frameRoot;
        this.webViewContainer = webViewContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // Detached inflation is followed by an optional addView; attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(LayoutIds.fragment_web_view, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static WebViewBinding bind(View rootView) {
        int id;

        // lmAppBar is looked up first and webViewContainer second; id holds whichever was being
        // searched when a check failed.
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
        if (lmAppBar != null) {
            // The cast runs once the app bar is found, so a root of another type fails with
            // ClassCastException before webViewContainer is checked.
            FrameLayout frameRoot = (FrameLayout) rootView;
            id = ViewIds.webViewContainer;
            FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer != null) {
                // frameRoot and the first argument are the same rootView, cast twice.
                return new WebViewBinding((FrameLayout) rootView, lmAppBar, frameRoot, webViewContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
