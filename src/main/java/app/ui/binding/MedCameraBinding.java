/*
 * Wraps a camera screen layout under a ConstraintLayout root. The layout holds a CameraX
 * PreviewView, a bottom bar, close and switch-camera icons, a take-photo image and a flash cover
 * view. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * the six children by ID in sequence and returns a binding only when each one exists; otherwise it
 * throws NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class MedCameraBinding implements RootViewProvider {
    public final ConstraintLayout root;

    public final ConstraintLayout bottomLayout;

    public final ImageView close;

    /**
     * Held as a plain View, so bind stores it without a cast.
     */
    public final View flashCover;

    public final ImageView switchCamera;

    public final ShapeableImageView takePhoto;

    /**
     * A CameraX PreviewView. This class only holds the reference and does not connect any camera
     * preview to it.
     */
    public final PreviewView viewFinder;

    public MedCameraBinding(ConstraintLayout root, ConstraintLayout bottomLayout, ImageView close, View flashCover,
            ImageView switchCamera, ShapeableImageView takePhoto, PreviewView viewFinder) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.close = close;
        this.flashCover = flashCover;
        this.switchCamera = switchCamera;
        this.takePhoto = takePhoto;
        this.viewFinder = viewFinder;
    }

    public static MedCameraBinding bind(View view) {
        // Overwritten before each lookup. When a check fails, the error below reports that exact
        // ID rather than an earlier, successful one.
        int id;
        id = ViewIds.bottomLayout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (bottomLayout != null) {
            id = ViewIds.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = ViewIds.flashCover;
                View flashCover = ViewBindings.findChildViewById(view, id);
                if (flashCover != null) {
                    id = ViewIds.switchCamera;
                    ImageView switchCamera = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (switchCamera != null) {
                        id = ViewIds.takePhoto;
                        ShapeableImageView takePhoto = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                        if (takePhoto != null) {
                            id = ViewIds.viewFinder;
                            PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(view, id);
                            if (viewFinder != null) {
                                // The root is the passed view cast to ConstraintLayout; any other
                                // root type throws ClassCastException at this point.
                                return new MedCameraBinding((ConstraintLayout) view, bottomLayout, close, 
                                        flashCover, switchCamera, takePhoto, viewFinder);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so the result is a detached tree whose root has
     * no parent layout parameters.
     */
    public static MedCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root for bind. Attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_med_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
