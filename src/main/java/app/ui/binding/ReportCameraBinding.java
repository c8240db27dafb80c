/*
 * Exposes the views of the layout LayoutIds.activity_report_camera as typed fields: ten children
 * found by id plus the ConstraintLayout root. inflate and inflateAndAttach inflate the layout,
 * optionally attach it to a parent, and hand the root to bind. bind looks the children up one at a
 * time, each only after the previous one succeeded. It either builds the binding or throws a
 * NullPointerException carrying the resource name of the first absent id. viewFinder is a CameraX
 * PreviewView, which this class only stores.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ReportCameraBinding implements ViewBinding {
    public final ImageView appBack;

    public final ConstraintLayout bottomLayout;

    /**
     * Typed only as View, so any view type with this id satisfies the lookup; the same holds for
     * flashCover and topMark.
     */
    public final View bottomMark;

    public final View flashCover;

    public final ImageView gallery;

    public final ImageView help;

    public final ConstraintLayout root;

    public final ImageView switchCamera;

    public final ShapeableImageView takePhoto;

    public final View topMark;

    public final PreviewView viewFinder;

    public ReportCameraBinding(final ConstraintLayout root, final ImageView appBack, final ConstraintLayout bottomLayout, final View bottomMark, final View flashCover, final ImageView gallery, final ImageView help, final ImageView switchCamera, final ShapeableImageView takePhoto, final View topMark, final PreviewView viewFinder) {
        this.root = root;
        this.appBack = appBack;
        this.bottomLayout = bottomLayout;
        this.bottomMark = bottomMark;
        this.flashCover = flashCover;
        this.gallery = gallery;
        this.help = help;
        this.switchCamera = switchCamera;
        this.takePhoto = takePhoto;
        this.topMark = topMark;
        this.viewFinder = viewFinder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Ten nested lookups in field order; id tracks the current lookup, so a failure at any depth
     * reports the right view.
     */
    public static ReportCameraBinding bind(View view) {
        int id = ViewIds.appBack;
        ImageView appBack = ViewBindings.findChildViewById(view, id);
        if (appBack != null) {
            id = ViewIds.bottomLayout;
            // bottomLayout is a ConstraintLayout found among the descendants by id, while root
            // comes from casting view at the end.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = ViewIds.bottomMark;
                View bottomMark = ViewBindings.findChildViewById(view, id);
                if (bottomMark != null) {
                    id = ViewIds.flashCover;
                    View flashCover = ViewBindings.findChildViewById(view, id);
                    if (flashCover != null) {
                        id = ViewIds.gallery;
                        ImageView gallery = ViewBindings.findChildViewById(view, id);
                        if (gallery != null) {
                            id = ViewIds.help;
                            ImageView help = ViewBindings.findChildViewById(view, id);
                            if (help != null) {
                                id = ViewIds.switchCamera;
                                ImageView switchCamera = ViewBindings.findChildViewById(view, id);
                                if (switchCamera != null) {
                                    id = ViewIds.takePhoto;
                                    ShapeableImageView takePhoto = ViewBindings.findChildViewById(view, id);
                                    if (takePhoto != null) {
                                        id = ViewIds.topMark;
                                        View topMark = ViewBindings.findChildViewById(view, id);
                                        if (topMark != null) {
                                            id = ViewIds.viewFinder;
                                            PreviewView viewFinder = ViewBindings.findChildViewById(view, id);
                                            if (viewFinder != null) {
                                                // The root is view cast to ConstraintLayout, which
                                                // throws ClassCastException for any other root type.
                                                return new ReportCameraBinding((ConstraintLayout) view, appBack, bottomLayout, bottomMark, flashCover, gallery, help, switchCamera, takePhoto, topMark, viewFinder);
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
        // Example: if help is missing, appBack through gallery were found, id equals ViewIds.help
        // and the message names help; switchCamera and the later ids are never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * For a root with no parent: its layout_ attributes are not applied and the view is not
     * attached anywhere.
     */
    public static ReportCameraBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static ReportCameraBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent, if any, is used only for LayoutParams. bind needs the layout root, which
        // inflate would not return if it attached.
        View root = inflater.inflate(LayoutIds.activity_report_camera, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
