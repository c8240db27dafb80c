/*
 * Binds the fragment_login_xt layout, rooted at a FrameLayout, to five typed children: an
 * ImageView, two TextViews, a CheckBox and a LinearLayout. inflate builds the tree and always
 * hands it to bind. bind finds each child by id in a fixed order and returns a binding only if all
 * five are present. The first missing child ends bind with a NullPointerException that names it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * A view binding for {@link FrameLayout FrameLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_login_xt} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_login_xt} for {@link FrameLayout FrameLayout}</li>
 * </ul>
 */
public final class FragmentLoginXtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView checkFull;

    /**
     * Bound from check_protocol as a CheckBox; bind throws ClassCastException if that id belongs
     * to a view of another type.
     */
    @NonNull
    public final CheckBox checkProtocol;

    @NonNull
    public final TextView loginViaMobile;

    /**
     * Typed as a LinearLayout, so the view under loginViaWeChat is bound as a container, not as a
     * single image or text view.
     */
    @NonNull
    public final LinearLayout loginViaWeChat;

    private FragmentLoginXtBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
                                   @NonNull TextView checkFull, @NonNull CheckBox checkProtocol,
                                   @NonNull TextView loginViaMobile,
                                   @NonNull LinearLayout loginViaWeChat) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.checkFull = checkFull;
        this.checkProtocol = checkProtocol;
        this.loginViaMobile = loginViaMobile;
        this.loginViaWeChat = loginViaWeChat;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginXtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginXtBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so inflate returns the layout's own FrameLayout root; parent
        // still supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_login_xt, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginXtBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in field order; for example, if check_protocol is missing, appLogo and
        // check_full are found, id is left at R.id.check_protocol, and the exception names that id
        // without searching loginViaMobile or loginViaWeChat.
        missingId:
        {
            id = R.id.appLogo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.check_full;
            TextView checkFull = ViewBindings.findChildViewById(rootView, id);
            if (checkFull == null) {
                break missingId;
            }

            id = R.id.check_protocol;
            CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
            if (checkProtocol == null) {
                break missingId;
            }

            id = R.id.loginViaMobile;
            TextView loginViaMobile = ViewBindings.findChildViewById(rootView, id);
            if (loginViaMobile == null) {
                break missingId;
            }

            id = R.id.loginViaWeChat;
            LinearLayout loginViaWeChat = ViewBindings.findChildViewById(rootView, id);
            if (loginViaWeChat == null) {
                break missingId;
            }

            // Reached only after all five lookups returned views; the cast requires a FrameLayout
            // root.
            return new FragmentLoginXtBinding((FrameLayout) rootView, appLogo, checkFull,
                    checkProtocol, loginViaMobile, loginViaWeChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
