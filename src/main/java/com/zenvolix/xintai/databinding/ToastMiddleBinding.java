/*
 * Binds the toast_middle layout, a FrameLayout root with an icon ImageView and a message TextView
 * found by id. inflate builds the tree and passes it to bind. bind looks up toastIcon and then
 * toastMsg, and either wraps all three views in a new binding or throws naming the first id it
 * could not find.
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

public final class ToastMiddleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView toastIcon;

    @NonNull
    public final TextView toastMsg;

    private ToastMiddleBinding(@NonNull FrameLayout rootView, @NonNull ImageView toastIcon,
            @NonNull TextView toastMsg) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastMsg = toastMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes LayoutParams here; attaching is left to the check below, so
        // the returned root is the FrameLayout itself.
        View root = inflater.inflate(R.layout.toast_middle, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastMiddleBinding bind(@NonNull View rootView) {
        int id;
        // On any failed lookup, control leaves this block with id still set to that lookup's id.
        missingId: {
            id = R.id.toastIcon;
            ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
            if (toastIcon == null) {
                break missingId;
            }

            id = R.id.toastMsg;
            TextView toastMsg = ViewBindings.findChildViewById(rootView, id);
            if (toastMsg == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ToastMiddleBinding((FrameLayout) rootView, toastIcon, toastMsg);
        }
        // If toastIcon is found but toastMsg is not, this resolves R.id.toastMsg to its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
