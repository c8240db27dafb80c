/*
 * Binds the dialog_fragment_face_tip layout, whose LinearLayout root holds three image views, five
 * text views and one button. Both inflate overloads end in bind, which looks up the nine children
 * in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first one absent. The fields are final references into that one
 * view tree. The constructor stores whatever it is given without checks, so only bind guarantees
 * they are non-null.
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

public final class DialogFaceTipBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView close;
    public final TextView pre;
    public final TextView pre1;
    public final TextView pre2;
    public final ImageView preImg;
    public final MaterialButton start;
    public final TextView subtitle1;
    public final TextView title;
    public final ImageView tongueSampleImg;
    public DialogFaceTipBinding(LinearLayout rootLayout,ImageView close,TextView pre,
            TextView pre1,TextView pre2,ImageView preImg,MaterialButton start,
            TextView subtitle1,TextView title,ImageView tongueSampleImg) {
        this.rootLayout = rootLayout;
        this.close = close;
        this.pre = pre;
        this.pre1 = pre1;
        this.pre2 = pre2;
        this.preImg = preImg;
        this.start = start;
        this.subtitle1 = subtitle1;
        this.title = title;
        this.tongueSampleImg = tongueSampleImg;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static DialogFaceTipBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root carries
        // none until it is added to some container. attachToParent is false, so addView is never
        // reached with the null parent.
        return inflate(inflater, null, false);
    }

    public static DialogFaceTipBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the add happens on the
        // next line and needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.dialog_fragment_face_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFaceTipBinding bind(View rootView) {
        int id;
        // Nine lookups run in field order, and id is reassigned before each one, so the exception
        // below names the child that was not found. For example, if start and title are both
        // absent, the message carries the name of start.
        missing: {
            id = app.res.ViewIds.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missing;
            }

            id = app.res.ViewIds.pre;
            TextView pre = ViewBindings.findChildViewById(rootView, id);
            if (pre == null) {
                break missing;
            }

            id = app.res.ViewIds.pre1;
            TextView pre1 = ViewBindings.findChildViewById(rootView, id);
            if (pre1 == null) {
                break missing;
            }

            id = app.res.ViewIds.pre2;
            TextView pre2 = ViewBindings.findChildViewById(rootView, id);
            if (pre2 == null) {
                break missing;
            }

            id = app.res.ViewIds.preImg;
            ImageView preImg = ViewBindings.findChildViewById(rootView, id);
            if (preImg == null) {
                break missing;
            }

            id = app.res.ViewIds.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missing;
            }

            id = app.res.ViewIds.subtitle1;
            TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1 == null) {
                break missing;
            }

            id = app.res.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }

            id = app.res.ViewIds.tongueSampleImg;
            ImageView tongueSampleImg = ViewBindings.findChildViewById(rootView, id);
            if (tongueSampleImg == null) {
                break missing;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new DialogFaceTipBinding((LinearLayout) rootView, close, pre, pre1, pre2, preImg,
                    start, subtitle1, title, tongueSampleImg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
