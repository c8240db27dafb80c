/*
 * Binds a default loading view: a circular progress indicator, an image, a title and a button
 * inside a LinearLayout. inflate loads the layout and calls bind, which requires all four
 * children. Which of them is shown at a given time is left to the code that uses the binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for view_default_loading.xml. */
public final class LoadingViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btn;
    public final ImageView img;
    public final CircularProgressIndicator progress;
    public final TextView title;

    public LoadingViewBinding(
            LinearLayout root,
            MaterialButton btn,
            ImageView img,
            CircularProgressIndicator progress,
            TextView title) {
        this.root = root;
        this.btn = btn;
        this.img = img;
        this.progress = progress;
        this.title = title;
    }

    /**
     * Checks the button, image, progress indicator and title in that order, with each success
     * nesting the next check and setting id first. The throw below therefore names the first view
     * not found. The root is cast to LinearLayout last.
     */
    public static LoadingViewBinding bind(View root) {
        int id = ViewIds.btn;
        MaterialButton btn = ViewBindings.findChildViewById(root, id);
        if (btn != null) {
            id = ViewIds.img;
            ImageView img = ViewBindings.findChildViewById(root, id);
            if (img != null) {
                id = ViewIds.progress;
                CircularProgressIndicator progress = ViewBindings.findChildViewById(root, id);
                if (progress != null) {
                    id = ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        return new LoadingViewBinding(((LinearLayout) root), btn, img, progress, title);
                    }
                }
            }
        }
        // Example: if a layout lacks the image view, the second check fails and the message
        // carries the img resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachToParent is false. Inflation itself never attaches, so
     * the view joins parent only through addView.
     */
    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_default_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
