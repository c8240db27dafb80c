/*
 * Binds a detection screen with title and subtitle texts, an image, an LmAppBar and a
 * ShapeableImageView, under a LinearLayout root. inflate creates the root and calls bind, which
 * checks each child by id. bind builds the binding only when all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class RingDetectBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView subtitle;
    public final TextView title;
    public final ImageView image;
    public final LmAppBar appBar;
    public final ShapeableImageView reDetectImage;

    public RingDetectBinding(LinearLayout root, TextView subtitle, TextView title, ImageView image, LmAppBar appBar, ShapeableImageView reDetectImage) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
        this.image = image;
        this.appBar = appBar;
        this.reDetectImage = reDetectImage;
    }

    /**
     * Order is detectSubtitle, detectTitle, imgDetect, lmAppBar, reDetect. viewId is reassigned
     * before each lookup, so the exception names the first child that is absent.
     */
    public static RingDetectBinding bind(View rootView) {
        int viewId = app.res.ViewIds.detectSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, viewId);
        if (subtitle != null) {
            viewId = app.res.ViewIds.detectTitle;
            TextView title = ViewBindings.findChildViewById(rootView, viewId);
            if (title != null) {
                viewId = app.res.ViewIds.imgDetect;
                ImageView image = ViewBindings.findChildViewById(rootView, viewId);
                if (image != null) {
                    viewId = app.res.ViewIds.lmAppBar;
                    LmAppBar appBar = ViewBindings.findChildViewById(rootView, viewId);
                    if (appBar != null) {
                        viewId = app.res.ViewIds.reDetect;
                        ShapeableImageView reDetectImage = ViewBindings.findChildViewById(rootView, viewId);
                        if (reDetectImage != null) {
                            // The cast comes after every lookup, so a wrong root type surfaces
                            // here as ClassCastException.
                            return new RingDetectBinding((LinearLayout) rootView, subtitle, title, image, appBar, reDetectImage);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * Always inflates with attachToRoot false, then attaches manually when attachToParent is true,
     * which needs a non-null parent. The fresh root is bound in either case.
     */
    public static RingDetectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.fragment_ring_detect1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
