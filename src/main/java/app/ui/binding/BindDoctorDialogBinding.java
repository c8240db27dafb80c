/*
 * Holds typed references to the views of the dialog layout: a CardView root holding a title, a
 * close icon, and two groups that each have an icon, a title and a ConstraintLayout. The
 * parameterless inflate delegates to the three-argument form. That form inflates the dialog layout
 * and passes its root to bind. bind finds the eight children in turn and builds the instance, or
 * throws with the missing view's resource name if any lookup comes back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BindDoctorDialogBinding implements ViewBinding {

    /**
     * The CardView returned by getRoot; bind gets it by casting its argument, not by a lookup.
     */
    public final CardView root;

    public final ImageView bindDefMgrIcon;

    public final ConstraintLayout bindDefMgrLayout;

    public final TextView bindDefMgrTitle;

    public final ImageView closeDialog;

    public final TextView dialogTitle;

    public final ImageView scanToBindIcon;

    public final ConstraintLayout scanToBindLayout;

    public final TextView scanToBindTitle;

    public BindDoctorDialogBinding(
            CardView root,
            ImageView bindDefMgrIcon,
            ConstraintLayout bindDefMgrLayout,
            TextView bindDefMgrTitle,
            ImageView closeDialog,
            TextView dialogTitle,
            ImageView scanToBindIcon,
            ConstraintLayout scanToBindLayout,
            TextView scanToBindTitle
    ) {
        this.root = root;
        this.bindDefMgrIcon = bindDefMgrIcon;
        this.bindDefMgrLayout = bindDefMgrLayout;
        this.bindDefMgrTitle = bindDefMgrTitle;
        this.closeDialog = closeDialog;
        this.dialogTitle = dialogTitle;
        this.scanToBindIcon = scanToBindIcon;
        this.scanToBindLayout = scanToBindLayout;
        this.scanToBindTitle = scanToBindTitle;
    }

    /**
     * Eight lookups run in field order, each nested inside the success of the one before, and the
     * first null ends the chain. If dialogTitle is absent, id holds ViewIds.dialogTitle, the three
     * scanToBind views are never searched, and that id's resource name goes into the exception.
     * The CardView cast comes only at construction, so a root of another type passes every lookup
     * before failing with ClassCastException.
     */
    public static BindDoctorDialogBinding bind(View root) {
        int id = ViewIds.bindDefMgrIcon;
        ImageView bindDefMgrIcon = ViewBindings.findChildViewById(root, id);
        if (bindDefMgrIcon != null) {
            id = ViewIds.bindDefMgrLayout;
            ConstraintLayout bindDefMgrLayout = ViewBindings.findChildViewById(root, id);
            if (bindDefMgrLayout != null) {
                id = ViewIds.bindDefMgrTitle;
                TextView bindDefMgrTitle = ViewBindings.findChildViewById(root, id);
                if (bindDefMgrTitle != null) {
                    id = ViewIds.closeDialog;
                    ImageView closeDialog = ViewBindings.findChildViewById(root, id);
                    if (closeDialog != null) {
                        id = ViewIds.dialogTitle;
                        TextView dialogTitle = ViewBindings.findChildViewById(root, id);
                        if (dialogTitle != null) {
                            id = ViewIds.scanToBindIcon;
                            ImageView scanToBindIcon = ViewBindings.findChildViewById(root, id);
                            if (scanToBindIcon != null) {
                                id = ViewIds.scanToBindLayout;
                                ConstraintLayout scanToBindLayout = ViewBindings.findChildViewById(root, id);
                                if (scanToBindLayout != null) {
                                    id = ViewIds.scanToBindTitle;
                                    TextView scanToBindTitle = ViewBindings.findChildViewById(root, id);
                                    if (scanToBindTitle != null) {
                                        return new BindDoctorDialogBinding(
                                                (CardView) root, bindDefMgrIcon, bindDefMgrLayout, bindDefMgrTitle, closeDialog, dialogTitle, scanToBindIcon, scanToBindLayout, scanToBindTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the failed lookup into its resource name so the message points to the
        // view the layout lacks.
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    public static BindDoctorDialogBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the layout is inflated without a parent's layout params and left
        // detached.
        return inflate(inflater, /* parent= */ null, /* attachToParent= */ false);
    }

    public static BindDoctorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the dialog root itself. When
        // attachToParent is true the root is added to parent afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.dialog_fragment_bind_doctor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull CardView getRoot() {
        return root;
    }
}
