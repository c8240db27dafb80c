/*
 * Binds a device-state layout that stacks a connecting section, a syncing section, a device icon,
 * a sync icon, a progress bar and three plain ring views inside a FrameLayout root. Through
 * inflate or bind, bind verifies all eight children before it builds the binding. Both the root
 * and container fields receive the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectStateBinding implements ViewBinding {
    /**
     * Same instance as container, because bind passes the cast root for both arguments.
     */
    public final FrameLayout root;

    public final FrameLayout connectingLayout;
    public final ImageView deviceIcon;
    public final FrameLayout container;
    public final View failRing;
    public final View idleRing;
    public final ProgressBar loadingProgress;
    public final View successRing;
    public final ImageView syncIcon;
    public final FrameLayout syncingLayout;

    public ConnectStateBinding(FrameLayout root, FrameLayout connectingLayout, ImageView deviceIcon, FrameLayout container, View failRing, View idleRing, ProgressBar loadingProgress, View successRing, ImageView syncIcon, FrameLayout syncingLayout) {
        this.root = root;
        this.connectingLayout = connectingLayout;
        this.deviceIcon = deviceIcon;
        this.container = container;
        this.failRing = failRing;
        this.idleRing = idleRing;
        this.loadingProgress = loadingProgress;
        this.successRing = successRing;
        this.syncIcon = syncIcon;
        this.syncingLayout = syncingLayout;
    }

    /**
     * Looks up eight children in a fixed order, from connectingLayout to syncingLayout, updating
     * viewId before each. The first null ends the search. If, for example, idleRing is absent, the
     * exception names idleRing and no later lookup runs.
     */
    public static ConnectStateBinding bind(View rootView) {
        int viewId = app.res.ViewIds.connectingLayout;
        FrameLayout connectingLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (connectingLayout != null) {
            viewId = app.res.ViewIds.deviceIcon;
            ImageView deviceIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (deviceIcon != null) {
                // The root is cast only after connectingLayout and deviceIcon are found. A
                // non-FrameLayout root missing either of those reports the missing view, while one
                // that has both fails here with ClassCastException.
                FrameLayout container = (FrameLayout) rootView;
                viewId = app.res.ViewIds.failRing;
                View failRing = ViewBindings.findChildViewById(rootView, viewId);
                if (failRing != null) {
                    viewId = app.res.ViewIds.idleRing;
                    View idleRing = ViewBindings.findChildViewById(rootView, viewId);
                    if (idleRing != null) {
                        viewId = app.res.ViewIds.loadingProgress;
                        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, viewId);
                        if (loadingProgress != null) {
                            viewId = app.res.ViewIds.successRing;
                            View successRing = ViewBindings.findChildViewById(rootView, viewId);
                            if (successRing != null) {
                                viewId = app.res.ViewIds.syncIcon;
                                ImageView syncIcon = ViewBindings.findChildViewById(rootView, viewId);
                                if (syncIcon != null) {
                                    viewId = app.res.ViewIds.syncingLayout;
                                    FrameLayout syncingLayout = ViewBindings.findChildViewById(rootView, viewId);
                                    if (syncingLayout != null) {
                                        // The cast root fills both the root and container
                                        // arguments.
                                        return new ConnectStateBinding(container, connectingLayout, deviceIcon, container, failRing, idleRing, loadingProgress, successRing, syncIcon, syncingLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable through a null lookup. viewId then names that failed id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent only when asked, which needs a
     * non-null parent. bind then runs on the new root.
     */
    public static ConnectStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.view_device_state, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() { return root; }
}
