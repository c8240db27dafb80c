/*
 * Binds a list item view made of an avatar image, a name, a description and a right-side text.
 * bind looks up four children by ID and reuses the passed view, cast to ConstraintLayout, both as
 * root and as relativeLayout. There is no inflate method, so callers pass an item view that is
 * already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class RelativeItemBinding implements RootViewProvider {
    public final ConstraintLayout root;

    public final ShapeableImageView relativeAvatar;

    public final TextView relativeDesc;

    /**
     * The same object as root, because bind passes the cast view for both constructor arguments.
     */
    public final ConstraintLayout relativeLayout;

    public final TextView relativeName;

    public final TextView rightText;

    public RelativeItemBinding(ConstraintLayout root, ShapeableImageView relativeAvatar, TextView relativeDesc,
            ConstraintLayout relativeLayout, TextView relativeName, TextView rightText) {
        this.root = root;
        this.relativeAvatar = relativeAvatar;
        this.relativeDesc = relativeDesc;
        this.relativeLayout = relativeLayout;
        this.relativeName = relativeName;
        this.rightText = rightText;
    }

    public static RelativeItemBinding bind(View view) {
        // Set before each child lookup, so the failure path names the first child of the four that
        // was null.
        int id;
        id = ViewIds.relativeAvatar;
        ShapeableImageView relativeAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (relativeAvatar != null) {
            id = ViewIds.relativeDesc;
            TextView relativeDesc = (TextView) ViewBindings.findChildViewById(view, id);
            if (relativeDesc != null) {
                // This cast runs only after relativeAvatar and relativeDesc were found. A root
                // that is not a ConstraintLayout therefore fails with ClassCastException at this
                // step instead of with the missing-view error.
                ConstraintLayout relativeLayout = (ConstraintLayout) view;
                id = ViewIds.relativeName;
                TextView relativeName = (TextView) ViewBindings.findChildViewById(view, id);
                if (relativeName != null) {
                    id = ViewIds.rightText;
                    TextView rightText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (rightText != null) {
                        return new RelativeItemBinding(relativeLayout, relativeAvatar, 
                                relativeDesc, relativeLayout, relativeName, rightText);
                    }
                }
            }
        }
        // id holds the ID of whichever lookup returned null. It is never the root's ID, since the
        // root is not looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
