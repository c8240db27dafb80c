/*
 * Binds a contact row made of an avatar image and name and phone texts inside a ConstraintLayout
 * root. It has no inflate method, so callers pass an already inflated root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ContactBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView avatar;
    public final ConstraintLayout container;
    public final TextView name;
    public final TextView phone;

    public ContactBinding(ConstraintLayout root, ShapeableImageView avatar, ConstraintLayout container, TextView name, TextView phone) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.name = name;
        this.phone = phone;
    }

    /**
     * Checks avatar, contactName and contactPhone in that order. viewId holds whichever id failed,
     * and that id goes into the exception message.
     */
    public static ContactBinding bind(View rootView) {
        int viewId = app.res.ViewIds.avatar;
        ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, viewId);
        if (avatar != null) {
            // Cast after avatar is found, so the same object becomes both root and container.
            ConstraintLayout container = (ConstraintLayout) rootView;
            viewId = app.res.ViewIds.contactName;
            TextView name = ViewBindings.findChildViewById(rootView, viewId);
            if (name != null) {
                viewId = app.res.ViewIds.contactPhone;
                TextView phone = ViewBindings.findChildViewById(rootView, viewId);
                if (phone != null) {
                    return new ContactBinding(container, avatar, container, name, phone);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
