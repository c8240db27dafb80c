/*
 * Binds a dialog's close icon, start button, subtitle, title and sample image into final fields
 * over a LinearLayout root. inflate creates the tree from the dialog layout and hands it to bind.
 * bind verifies the five children in a fixed order before building the holder, so a holder exists
 * only when every field refers to a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the dialog_fragment_tongue_back_tip layout (root LinearLayout).
 */
public final class TongueBackTipBinding implements RootViewProvider {

    public final LinearLayout root;
    public final ImageView close;
    public final MaterialButton start;
    public final TextView subtitle1;
    public final TextView title;
    public final ImageView tongueSampleImg;

    public TongueBackTipBinding(
            LinearLayout root,
            ImageView close,
            MaterialButton start,
            TextView subtitle1,
            TextView title,
            ImageView tongueSampleImg) {
        this.root = root;
        this.close = close;
        this.start = start;
        this.subtitle1 = subtitle1;
        this.title = title;
        this.tongueSampleImg = tongueSampleImg;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TongueBackTipBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent: the root comes back detached, and without a parent,
        // inflation applies no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static TongueBackTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // false is passed regardless of attachToParent, so the returned view is the inflated root
        // rather than the parent; addView then attaches it if requested.
        View view = inflater.inflate(LayoutIds.dialog_fragment_tongue_back_tip, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TongueBackTipBinding bind(View rootView) {
        int id;

        // Order is close, start, subtitle1, title, tongueSampleImg. id is updated before each
        // lookup, so the thrown message reports the first absent one.
        id = ViewIds.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = ViewIds.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start != null) {
                id = ViewIds.subtitle1;
                TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
                if (subtitle1 != null) {
                    id = ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = ViewIds.tongueSampleImg;
                        ImageView tongueSampleImg = ViewBindings.findChildViewById(rootView, id);
                        if (tongueSampleImg != null) {
                            // The root is cast last, so a wrong root type is reported only after
                            // all five children are found.
                            return new TongueBackTipBinding((LinearLayout) rootView, close, start,
                                    subtitle1, title, tongueSampleImg);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
