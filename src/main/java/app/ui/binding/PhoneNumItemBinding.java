/*
 * Binds an already inflated view whose FrameLayout root holds a delete image and a phone number
 * text. There is no inflate method, so callers inflate the layout themselves and pass the root to
 * bind. bind returns a binding or throws a NullPointerException naming the absent child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PhoneNumItemBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ImageView delete;
    public final TextView phoneNum;
    public PhoneNumItemBinding(FrameLayout rootLayout,ImageView delete,TextView phoneNum) {
        this.rootLayout = rootLayout;
        this.delete = delete;
        this.phoneNum = phoneNum;
    }
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
    public static PhoneNumItemBinding bind(View rootView) {
        int id;
        // If both children are absent, delete is reported because it is looked up first. rootView
        // must be a FrameLayout for the cast below.
        missing: {
            id = app.res.ViewIds.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missing;
            }

            id = app.res.ViewIds.phoneNum;
            TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missing;
            }

            return new PhoneNumItemBinding((FrameLayout) rootView, delete, phoneNum);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
