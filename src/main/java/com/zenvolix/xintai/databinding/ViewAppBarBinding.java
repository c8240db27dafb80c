/*
 * Gives typed access to the view_app_bar layout, a ConstraintLayout root with three ImageView
 * buttons and a title TextView. The inflate overloads produce the tree and route it through bind.
 * bind resolves the four ids in the order close, left, right, title. It builds the binding only
 * when all four resolve; otherwise it throws with the resource name of the first unresolved id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewAppBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three button fields share the ImageView type, so exchanging their ids in the layout
     * would still bind without error; only the ids decide which field receives which view.
     */
    @NonNull
    public final ImageView appBarCloseButton;

    @NonNull
    public final ImageView appBarLeftButton;

    @NonNull
    public final ImageView appBarRightButton;

    @NonNull
    public final TextView appBarTitle;

    /**
     * Private: bind is the only way in, and it supplies a non-null view for every parameter.
     */
    private ViewAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appBarCloseButton,
            @NonNull ImageView appBarLeftButton, @NonNull ImageView appBarRightButton, @NonNull TextView appBarTitle) {
        this.rootView = rootView;
        this.appBarCloseButton = appBarCloseButton;
        this.appBarLeftButton = appBarLeftButton;
        this.appBarRightButton = appBarRightButton;
        this.appBarTitle = appBarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps root as the layout's own top view; a given parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.view_app_bar, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so an absent close button is
            // reported even when other views are absent too.
            id = R.id.appBarCloseButton;
            ImageView appBarCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (appBarCloseButton == null) {
                break missingId;
            }

            id = R.id.appBarLeftButton;
            ImageView appBarLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (appBarLeftButton == null) {
                break missingId;
            }

            id = R.id.appBarRightButton;
            ImageView appBarRightButton = ViewBindings.findChildViewById(rootView, id);
            if (appBarRightButton == null) {
                break missingId;
            }

            id = R.id.appBarTitle;
            TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (appBarTitle == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException for any other
            // root type.
            return new ViewAppBarBinding((ConstraintLayout) rootView, appBarCloseButton, appBarLeftButton,
                    appBarRightButton, appBarTitle);
        }
        // getResourceName yields the full name, for example com.zenvolix.xintai:id/appBarTitle
        // when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
