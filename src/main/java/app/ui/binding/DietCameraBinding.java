/*
 * Binds a camera screen layout: a ConstraintLayout root holding a PreviewView, an ImageView, a
 * second ImageView, a TextView, a ShapeableImageView and one untyped View. The inflate methods
 * inflate the layout detached, optionally add it to the parent by hand and pass it to bind. bind
 * resolves the six ids in a fixed order and builds the binding only when all are found, otherwise
 * it throws a NullPointerException with the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for {@code activity_diet_camera}. */
public final class DietCameraBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView appBarLeftButton;

    /**
     * Kept as a plain View, so bind stores whatever view carries this id with no cast, and its
     * class in the layout can be anything.
     */
    public final View flashCover;

    public final ImageView gallery;

    public final TextView photoTip;

    public final ShapeableImageView takePhoto;

    /**
     * CameraX PreviewView found by id and cast, so the layout must declare that class or a
     * subclass under this id.
     */
    public final PreviewView viewFinder;

    public DietCameraBinding(ConstraintLayout root,
            ImageView appBarLeftButton,
            View flashCover,
            ImageView gallery,
            TextView photoTip,
            ShapeableImageView takePhoto,
            PreviewView viewFinder) {
        this.root = root;
        this.appBarLeftButton = appBarLeftButton;
        this.flashCover = flashCover;
        this.gallery = gallery;
        this.photoTip = photoTip;
        this.takePhoto = takePhoto;
        this.viewFinder = viewFinder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Single-argument form: no parent, result not attached.
     */
    public static DietCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DietCameraBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent only lends layout params; with attachToParent
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutIds.activity_diet_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DietCameraBinding bind(View rootView) {
        int id;
        // Order is appBarLeftButton, flashCover, gallery, photoTip, takePhoto, viewFinder. id is
        // updated before each lookup, so the first missing view decides the reported name.
        missingId: {
            id = ViewIds.appBarLeftButton;
            ImageView appBarLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appBarLeftButton == null) {
                break missingId;
            }

            id = ViewIds.flashCover;
            // This is the only lookup without a cast, matching the plain View field type.
            View flashCover = ViewBindings.findChildViewById(rootView, id);
            if (flashCover == null) {
                break missingId;
            }

            id = ViewIds.gallery;
            ImageView gallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }

            id = ViewIds.photoTip;
            TextView photoTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (photoTip == null) {
                break missingId;
            }

            id = ViewIds.takePhoto;
            ShapeableImageView takePhoto = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = ViewIds.viewFinder;
            PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            return new DietCameraBinding((ConstraintLayout) rootView, appBarLeftButton, flashCover,
                gallery, photoTip, takePhoto, viewFinder);
        }
        // Reached only by a break from the block above, with id naming the view that was null.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
