/*
 * Binds the connection-type dialog: a CardView holding a title, a close icon, three
 * avatar-and-title pairs and three device group layouts. inflate loads the layout and passes its
 * root to bind, which requires all eleven children before it builds anything. The binding only
 * stores references; any listeners or text are set by the code that uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for dialog_fragment_connect_type.xml. */
public final class DialogConnectTypeBinding implements ViewBinding {
    public final CardView root;
    public final ImageView bindFamilyAvatar;
    public final TextView bindFamilyTitle;
    public final ImageView bindSelfAvatar;
    public final TextView bindSelfTitle;
    public final ImageView closeDialog;
    public final TextView dialogTitle;
    public final ImageView huaweiAvatar;
    public final ConstraintLayout huaweiDeviceGroup;
    public final TextView huaweiTitle;
    public final ConstraintLayout ringDeviceGroup;
    /**
     * Filled from a layout ID whose name differs from this field's name, so searching the layout
     * for this field's name will not find the view; see the last lookup in bind.
     */
    public final ConstraintLayout appDeviceGroup;

    public DialogConnectTypeBinding(
            CardView root,
            ImageView bindFamilyAvatar,
            TextView bindFamilyTitle,
            ImageView bindSelfAvatar,
            TextView bindSelfTitle,
            ImageView closeDialog,
            TextView dialogTitle,
            ImageView huaweiAvatar,
            ConstraintLayout huaweiDeviceGroup,
            TextView huaweiTitle,
            ConstraintLayout ringDeviceGroup,
            ConstraintLayout appDeviceGroup) {
        this.root = root;
        this.bindFamilyAvatar = bindFamilyAvatar;
        this.bindFamilyTitle = bindFamilyTitle;
        this.bindSelfAvatar = bindSelfAvatar;
        this.bindSelfTitle = bindSelfTitle;
        this.closeDialog = closeDialog;
        this.dialogTitle = dialogTitle;
        this.huaweiAvatar = huaweiAvatar;
        this.huaweiDeviceGroup = huaweiDeviceGroup;
        this.huaweiTitle = huaweiTitle;
        this.ringDeviceGroup = ringDeviceGroup;
        this.appDeviceGroup = appDeviceGroup;
    }

    /**
     * Runs eleven nested lookups in field order, where each success opens the next level. The
     * first null drops to the throw with id naming the missing view. The root is cast to CardView
     * only when all children exist.
     */
    public static DialogConnectTypeBinding bind(View root) {
        int id = ViewIds.bindFamilyAvatar;
        ImageView bindFamilyAvatar = ViewBindings.findChildViewById(root, id);
        if (bindFamilyAvatar != null) {
            id = ViewIds.bindFamilyTitle;
            TextView bindFamilyTitle = ViewBindings.findChildViewById(root, id);
            if (bindFamilyTitle != null) {
                id = ViewIds.bindSelfAvatar;
                ImageView bindSelfAvatar = ViewBindings.findChildViewById(root, id);
                if (bindSelfAvatar != null) {
                    id = ViewIds.bindSelfTitle;
                    TextView bindSelfTitle = ViewBindings.findChildViewById(root, id);
                    if (bindSelfTitle != null) {
                        id = ViewIds.closeDialog;
                        ImageView closeDialog = ViewBindings.findChildViewById(root, id);
                        if (closeDialog != null) {
                            id = ViewIds.dialogTitle;
                            TextView dialogTitle = ViewBindings.findChildViewById(root, id);
                            if (dialogTitle != null) {
                                id = ViewIds.huaweiAvatar;
                                ImageView huaweiAvatar = ViewBindings.findChildViewById(root, id);
                                if (huaweiAvatar != null) {
                                    id = ViewIds.huaweiDeviceGroup;
                                    ConstraintLayout huaweiDeviceGroup = ViewBindings.findChildViewById(root, id);
                                    if (huaweiDeviceGroup != null) {
                                        id = ViewIds.huaweiTitle;
                                        TextView huaweiTitle = ViewBindings.findChildViewById(root, id);
                                        if (huaweiTitle != null) {
                                            id = ViewIds.ringDeviceGroup;
                                            ConstraintLayout ringDeviceGroup = ViewBindings.findChildViewById(root, id);
                                            if (ringDeviceGroup != null) {
                                                // The layout ID named here does not match the
                                                // variable it fills. If this view is missing, the
                                                // message below shows the layout's name, not
                                                // appDeviceGroup.
                                                id = ViewIds.xintaiDeviceGroup;
                                                ConstraintLayout appDeviceGroup = ViewBindings.findChildViewById(root, id);
                                                if (appDeviceGroup != null) {
                                                    return new DialogConnectTypeBinding(((CardView) root), bindFamilyAvatar, bindFamilyTitle, bindSelfAvatar, bindSelfTitle, closeDialog, dialogTitle, huaweiAvatar, huaweiDeviceGroup, huaweiTitle, ringDeviceGroup, appDeviceGroup);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if a layout is missing only closeDialog, the first four checks pass, the fifth
        // fails, and the message carries the closeDialog resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogConnectTypeBinding inflate(LayoutInflater inflater) {
        // Builds the dialog content with no parent, so the CardView root is detached and has no
        // container LayoutParams until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogConnectTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; only the optional addView below does, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialog_fragment_connect_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
