/*
 * Holds typed references to the root ConstraintLayout of the activity_crop_img layout and to five
 * views inside it, so callers avoid repeated id lookups. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or passes an already inflated
 * view straight to bind. bind resolves each child id in a fixed order and builds the object only
 * once every lookup has succeeded. The first missing id ends the search with a
 * NullPointerException that names that id. Every field is final and set once in the constructor,
 * so a binding never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import com.zenvolix.xintai.R;

public final class CropImageBinding implements ViewBinding {

    /**
     * The view bind was given, cast to ConstraintLayout; getRoot returns this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionToolBar;
    
    @NonNull
    public final TextView cancelCropping;
    @NonNull
    public final TextView confirmCropping;
    @NonNull
    public final CropImageView cropImageView; 
    
    @NonNull
    public final ImageView rotateImage; 
    
    /**
     * Inflates with no parent, so the new view gets no layout params from a container and is not
     * attached; the caller must add getRoot to a container itself.
     */
    @NonNull 
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false keeps it
        // from attaching; attaching happens below instead, so bind always receives the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_crop_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the views as given without checks; bind is the path that makes sure none of them is
     * missing.
     */
    public CropImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionToolBar, @NonNull TextView cancelCropping,
            @NonNull TextView confirmCropping, @NonNull CropImageView cropImageView,
            @NonNull ImageView rotateImage) {
        this.rootView = rootView;
        this.actionToolBar = actionToolBar;
        this.cancelCropping = cancelCropping;
        this.confirmCropping = confirmCropping;
        this.cropImageView = cropImageView;
        this.rotateImage = rotateImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the final return throws
     * ClassCastException after all lookups pass.
     */
    @NonNull
    public static CropImageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.actionToolBar;
            // findChildViewById searches only below rootView, never rootView itself, and returns
            // null when rootView is not a ViewGroup, so such a root fails on this first id.
            LinearLayout actionToolBar = ViewBindings.findChildViewById(rootView, id);
            if (actionToolBar == null) {
                break missingId;
            }

            id = R.id.cancelCropping;
            TextView cancelCropping = ViewBindings.findChildViewById(rootView, id);
            if (cancelCropping == null) {
                break missingId;
            }

            id = R.id.confirmCropping;
            TextView confirmCropping = ViewBindings.findChildViewById(rootView, id);
            if (confirmCropping == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.rotateImage;
            ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
            if (rotateImage == null) {
                break missingId;
            }

            return new CropImageBinding((ConstraintLayout) rootView, actionToolBar, cancelCropping,
                    confirmCropping, cropImageView, rotateImage);
        }
        // getResourceName turns the integer id into its full package:type/name entry for the
        // message; if the id has no resource entry, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
