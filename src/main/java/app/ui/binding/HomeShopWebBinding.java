/*
 * Binds the layout LayoutIds.fragment_home_shop_web: a LinearLayout root with one FrameLayout
 * child, webViewContainer. inflate creates the tree and hands it to bind, which throws naming
 * webViewContainer if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HomeShopWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A child found under the root, unlike the home message binding, where the container is the
     * root itself.
     */
    @NonNull
    public final FrameLayout webViewContainer;

    public HomeShopWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeShopWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_home_shop_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeShopWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.webViewContainer;
            // Searches only below the root, so the root view cannot satisfy this id.
            FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // the child lookup has already succeeded.
            return new HomeShopWebBinding((LinearLayout) rootView, webViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
