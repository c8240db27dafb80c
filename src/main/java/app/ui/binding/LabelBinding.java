/*
 * Binds a layout whose root is a single TextView. root and rootText are the same view, so bind
 * does no lookups, only a null check and a cast that throws ClassCastException for any other root
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final TextView root;
    public final TextView rootText;

    public LabelBinding(TextView root,
            TextView rootText) {
        this.root = root;
        this.rootText = rootText;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static LabelBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView rootText = (TextView) rootView;
        return new LabelBinding((TextView) rootView, rootText);
    }
}
