/*
 * Gives typed access to the layout LayoutIds.fragment_tongue_camera: a ConstraintLayout root with
 * eleven required children. Among them are a CameraX PreviewView and three LinearLayout children,
 * faceMark, tongueBackMark and tongueFrontMark. inflateAndAttach inflates the layout, optionally
 * attaches it to a parent, and passes the root to bind, which also works on its own for a
 * hierarchy inflated elsewhere. bind resolves the children one by one in field order and throws a
 * NullPointerException naming the first absent id, so a binding it returns holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TongueCameraBinding implements ViewBinding {
    public final ImageView appBarLeftButton;

    public final ConstraintLayout bottomLayout;

    public final LinearLayout faceMark;

    /**
     * Typed as plain View, so any view with this id satisfies the lookup.
     */
    public final View flashCover;

    public final ImageView gallery;

    public final ImageView help;

    /**
     * Layout root, taken by casting the view given to bind rather than by an id lookup.
     */
    public final ConstraintLayout root;

    public final ImageView switchCamera;

    public final ShapeableImageView takePhoto;

    public final LinearLayout tongueBackMark;

    public final LinearLayout tongueFrontMark;

    public final PreviewView viewFinder;

    /**
     * Public and unchecked: references are stored exactly as given, so only instances from bind
     * are known to be complete.
     */
    public TongueCameraBinding(final ConstraintLayout root, final ImageView appBarLeftButton, final ConstraintLayout bottomLayout, final LinearLayout faceMark, final View flashCover, final ImageView gallery, final ImageView help, final ImageView switchCamera, final ShapeableImageView takePhoto, final LinearLayout tongueBackMark, final LinearLayout tongueFrontMark, final PreviewView viewFinder) {
        this.root = root;
        this.appBarLeftButton = appBarLeftButton;
        this.bottomLayout = bottomLayout;
        this.faceMark = faceMark;
        this.flashCover = flashCover;
        this.gallery = gallery;
        this.help = help;
        this.switchCamera = switchCamera;
        this.takePhoto = takePhoto;
        this.tongueBackMark = tongueBackMark;
        this.tongueFrontMark = tongueFrontMark;
        this.viewFinder = viewFinder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Eleven nested lookups, each reached only if all earlier ones returned non-null. id is
     * reassigned before each one, so it always names the lookup in progress.
     */
    public static TongueCameraBinding bind(View view) {
        int id = ViewIds.appBarLeftButton;
        ImageView appBarLeftButton = ViewBindings.findChildViewById(view, id);
        if (appBarLeftButton != null) {
            id = ViewIds.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = ViewIds.faceMark;
                LinearLayout faceMark = ViewBindings.findChildViewById(view, id);
                if (faceMark != null) {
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
                                        id = ViewIds.tongueBackMark;
                                        LinearLayout tongueBackMark = ViewBindings.findChildViewById(view, id);
                                        if (tongueBackMark != null) {
                                            id = ViewIds.tongueFrontMark;
                                            LinearLayout tongueFrontMark = ViewBindings.findChildViewById(view, id);
                                            if (tongueFrontMark != null) {
                                                id = ViewIds.viewFinder;
                                                PreviewView viewFinder = ViewBindings.findChildViewById(view, id);
                                                if (viewFinder != null) {
                                                    // Every child was found. The root is the given view
                                                    // cast to ConstraintLayout, which throws
                                                    // ClassCastException for another root type.
                                                    return new TongueCameraBinding((ConstraintLayout) view, appBarLeftButton, bottomLayout, faceMark, flashCover, gallery, help, switchCamera, takePhoto, tongueBackMark, tongueFrontMark, viewFinder);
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
        // Example: if tongueBackMark is missing, the eight earlier lookups succeeded, id is
        // ViewIds.tongueBackMark, and tongueFrontMark and viewFinder are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TongueCameraBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always gets the layout root rather than the parent; a
        // non-null parent only supplies matching LayoutParams. Callers without a parent pass null
        // and false.
        View root = inflater.inflate(LayoutIds.fragment_tongue_camera, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
