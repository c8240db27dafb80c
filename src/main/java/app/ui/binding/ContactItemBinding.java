/*
 * Binds an already inflated view hierarchy whose root is a ConstraintLayout. bind finds its
 * required children by id and returns them as typed fields, or throws a NullPointerException
 * naming the first missing id. There is no inflate method, so the caller inflates the layout
 * elsewhere and passes the root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class ContactItemBinding implements ViewBinding {
    public final ShapeableImageView avatar;

    public final TextView contactName;

    public final TextView contactNumber;

    /**
     * Same object as root: bind passes the cast root view for both constructor arguments, so
     * changes made through either field affect one view.
     */
    public final ConstraintLayout contentLayout;

    public final ShapeableImageView moreAction;

    public final ConstraintLayout root;

    public final TextView sosFlag;

    public ContactItemBinding(final ConstraintLayout root, final ShapeableImageView avatar, final TextView contactName, final TextView contactNumber, final ConstraintLayout contentLayout, final ShapeableImageView moreAction, final TextView sosFlag) {
        this.root = root;
        this.avatar = avatar;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contentLayout = contentLayout;
        this.moreAction = moreAction;
        this.sosFlag = sosFlag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run avatar, contactName, contactNumber, moreAction, sosFlag; the first null ends the
     * chain with id still set to that view's id.
     */
    public static ContactItemBinding bind(View view) {
        int id = ViewIds.avatar;
        ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = ViewIds.contactName;
            TextView contactName = ViewBindings.findChildViewById(view, id);
            if (contactName != null) {
                id = ViewIds.contactNumber;
                TextView contactNumber = ViewBindings.findChildViewById(view, id);
                if (contactNumber != null) {
                    // contentLayout is not looked up by id but is the root view itself. The cast
                    // runs only after the first three lookups succeed, and it throws
                    // ClassCastException if view is not a ConstraintLayout.
                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                    id = ViewIds.moreAction;
                    ShapeableImageView moreAction = ViewBindings.findChildViewById(view, id);
                    if (moreAction != null) {
                        id = ViewIds.sosFlag;
                        TextView sosFlag = ViewBindings.findChildViewById(view, id);
                        if (sosFlag != null) {
                            return new ContactItemBinding(contentLayout, avatar, contactName, contactNumber, contentLayout, moreAction, sosFlag);
                        }
                    }
                }
            }
        }
        // Reports the first absent id by resource name. For example, if contactNumber is missing
        // the message names it, and moreAction and sosFlag are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
