/*
 * Wraps an already-inflated avatar item whose FrameLayout root holds a ShapeableImageView; it
 * offers only bind, so inflation happens elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final FrameLayout avatarContainer;

    public AvatarItemBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView avatar,
            @NonNull FrameLayout avatarContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the root is not a FrameLayout.
     */
    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            // The only required child; if it is absent the message names ViewIds.avatar.
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The container is the root itself rather than a looked-up child, since
            // findChildViewById only searches below the root; avatarContainer and rootView are
            // therefore the same object.
            FrameLayout avatarContainer = (FrameLayout) rootView;
            return new AvatarItemBinding((FrameLayout) rootView, avatar, avatarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
