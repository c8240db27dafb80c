/*
 * Wraps the views of the layout LayoutIds.fragment_hband_detect_hr in typed fields.
 * inflateAndAttach inflates the layout, optionally adds it to a parent and passes the root to
 * bind. bind resolves five required children by id under a LinearLayout root, and a missing child
 * ends it with a NullPointerException naming that id. No parent-less inflate shortcut exists, so
 * callers pass null and false themselves.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HbandDetectBinding implements ViewBinding {
    public final TextView detectSubtitle;

    public final TextView detectTitle;

    public final ImageView imgDetect;

    public final LmAppBar lmAppBar;

    /**
     * Root of the layout; bind obtains it by casting the given view, so the top element must be a
     * LinearLayout.
     */
    public final LinearLayout root;

    public final ShapeableImageView reDetect;

    public HbandDetectBinding(final LinearLayout root, final TextView detectSubtitle, final TextView detectTitle, final ImageView imgDetect, final LmAppBar lmAppBar, final ShapeableImageView reDetect) {
        this.root = root;
        this.detectSubtitle = detectSubtitle;
        this.detectTitle = detectTitle;
        this.imgDetect = imgDetect;
        this.lmAppBar = lmAppBar;
        this.reDetect = reDetect;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks ids in the order detectSubtitle, detectTitle, imgDetect, lmAppBar, reDetect, each
     * only after the previous one was found.
     */
    public static HbandDetectBinding bind(View view) {
        int id = ViewIds.detectSubtitle;
        TextView detectSubtitle = ViewBindings.findChildViewById(view, id);
        if (detectSubtitle != null) {
            id = ViewIds.detectTitle;
            TextView detectTitle = ViewBindings.findChildViewById(view, id);
            if (detectTitle != null) {
                id = ViewIds.imgDetect;
                ImageView imgDetect = ViewBindings.findChildViewById(view, id);
                if (imgDetect != null) {
                    id = ViewIds.lmAppBar;
                    LmAppBar lmAppBar = ViewBindings.findChildViewById(view, id);
                    if (lmAppBar != null) {
                        id = ViewIds.reDetect;
                        ShapeableImageView reDetect = ViewBindings.findChildViewById(view, id);
                        if (reDetect != null) {
                            return new HbandDetectBinding((LinearLayout) view, detectSubtitle, detectTitle, imgDetect, lmAppBar, reDetect);
                        }
                    }
                }
            }
        }
        // id here is the first lookup that returned null, since every earlier lookup had to
        // succeed for that one to run.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HbandDetectBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the LayoutParams. Attaching happens below, so bind always
        // sees the inflated root.
        View root = inflater.inflate(LayoutIds.fragment_hband_detect_hr, parent, false);
        // With attachToParent true, a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
