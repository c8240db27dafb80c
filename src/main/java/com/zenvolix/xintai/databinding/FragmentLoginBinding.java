/*
 * Binds the fragment_login layout, rooted at a FrameLayout, to six typed fields: four ImageViews
 * and two TextViews. inflate creates the tree from the layout resource, optionally adds it to a
 * parent, and passes it to bind. bind looks up each child by id and builds the binding only when
 * all six are found, so every public field is non-null. A missing view ends the call with a
 * NullPointerException that names its resource id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * A view binding for {@link FrameLayout FrameLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_login} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_login} for {@link FrameLayout FrameLayout}</li>
 * </ul>
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id appLogo and typed as ImageView, so the view under that id must be an ImageView
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView loginViaEmail;

    @NonNull
    public final ImageView loginViaFacebook;

    @NonNull
    public final ImageView loginViaGoogle;

    @NonNull
    public final TextView loginViaMobile;

    @NonNull
    public final ImageView loginViaWechat;

    /**
     * Only bind calls this, after every argument has been found, which is what backs the NonNull
     * annotations.
     */
    private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
                                 @NonNull TextView loginViaEmail, @NonNull ImageView loginViaFacebook,
                                 @NonNull ImageView loginViaGoogle, @NonNull TextView loginViaMobile,
                                 @NonNull ImageView loginViaWechat) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.loginViaEmail = loginViaEmail;
        this.loginViaFacebook = loginViaFacebook;
        this.loginViaGoogle = loginViaGoogle;
        this.loginViaMobile = loginViaMobile;
        this.loginViaWechat = loginViaWechat;
    }

    /**
     * Returns the same FrameLayout on every call; the binding neither creates nor replaces it.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, inflate cannot make layout parameters for the root, and the tree stays
     * detached.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so the layout root, not the
        // parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still names the view that was not found.
        int id;
        // Every failed lookup breaks to the code after this block, and that code runs only on
        // failure because the success path returns from inside; for example, if loginViaGoogle is
        // missing, the first three lookups succeed, the message names loginViaGoogle, and
        // loginViaMobile and loginViaWechat are never searched.
        missingId:
        {
            id = R.id.appLogo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.loginViaEmail;
            TextView loginViaEmail = ViewBindings.findChildViewById(rootView, id);
            if (loginViaEmail == null) {
                break missingId;
            }

            id = R.id.loginViaFacebook;
            ImageView loginViaFacebook = ViewBindings.findChildViewById(rootView, id);
            if (loginViaFacebook == null) {
                break missingId;
            }

            id = R.id.loginViaGoogle;
            ImageView loginViaGoogle = ViewBindings.findChildViewById(rootView, id);
            if (loginViaGoogle == null) {
                break missingId;
            }

            id = R.id.loginViaMobile;
            TextView loginViaMobile = ViewBindings.findChildViewById(rootView, id);
            if (loginViaMobile == null) {
                break missingId;
            }

            id = R.id.loginViaWechat;
            ImageView loginViaWechat = ViewBindings.findChildViewById(rootView, id);
            if (loginViaWechat == null) {
                break missingId;
            }

            // The cast assumes a FrameLayout root; a tree with any other root type throws
            // ClassCastException here even after all children were found.
            return new FragmentLoginBinding((FrameLayout) rootView, appLogo, loginViaEmail,
                    loginViaFacebook, loginViaGoogle, loginViaMobile, loginViaWechat);
        }
        // Resolves the id to its full resource name, so the message shows a name instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
