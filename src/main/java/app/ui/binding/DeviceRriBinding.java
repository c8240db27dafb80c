/*
 * Binds a screen layout that exposes twelve child views under a LinearLayout root: buttons, text
 * views, image views, two nested LinearLayouts and an LmAppBar. Both inflate methods inflate the
 * layout detached, attach it by hand on request and then hand it to bind. bind checks the twelve
 * ids one after another and builds the instance only when every one resolves. The first id that
 * resolves to null stops the search and is named in a NullPointerException, so a layout that only
 * partly matches never yields a binding with null fields.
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
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for {@code activity_device_rri}. */
public final class DeviceRriBinding implements ViewBinding {
    /**
     * Outermost view of the tree and the value getRoot returns; bind casts it to LinearLayout, so
     * it is distinct from the two nested LinearLayout fields, which are found by id.
     */
    public final LinearLayout root;
    public final MaterialButton checkReport;

    public final TextView detectCount;

    public final ImageView detectGif;

    public final ImageView detectImg;

    public final TextView detectTime;

    public final TextView detectTitle;

    /**
     * A nested LinearLayout found by id somewhere under root; it is a separate view from root, not
     * another reference to it.
     */
    public final LinearLayout detectingStatusLayout;

    /**
     * Looked up by id and cast to LmAppBar; a view with this id but another type causes
     * ClassCastException rather than the missing-id exception.
     */
    public final LmAppBar lmAppBar;

    /**
     * Like detectingStatusLayout, a nested LinearLayout under root, resolved by its own id.
     */
    public final LinearLayout otherStatusLayout;

    public final MaterialButton reConnect;

    public final MaterialButton reDetect;

    public final MaterialButton stopDetect;

    public DeviceRriBinding(LinearLayout root,
            MaterialButton checkReport,
            TextView detectCount,
            ImageView detectGif,
            ImageView detectImg,
            TextView detectTime,
            TextView detectTitle,
            LinearLayout detectingStatusLayout,
            LmAppBar lmAppBar,
            LinearLayout otherStatusLayout,
            MaterialButton reConnect,
            MaterialButton reDetect,
            MaterialButton stopDetect) {
        this.root = root;
        this.checkReport = checkReport;
        this.detectCount = detectCount;
        this.detectGif = detectGif;
        this.detectImg = detectImg;
        this.detectTime = detectTime;
        this.detectTitle = detectTitle;
        this.detectingStatusLayout = detectingStatusLayout;
        this.lmAppBar = lmAppBar;
        this.otherStatusLayout = otherStatusLayout;
        this.reConnect = reConnect;
        this.reDetect = reDetect;
        this.stopDetect = stopDetect;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent and no attaching, which is the usual form when the root becomes a whole screen's
     * content.
     */
    public static DeviceRriBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceRriBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while asking the inflater not to attach lets the root take layout params
        // from parent; the manual addView below does the attaching instead.
        View root = inflater.inflate(LayoutIds.activity_device_rri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, from checkReport through stopDetect. For example, a layout with
     * the first six ids but no detectingStatusLayout leaves id equal to
     * ViewIds.detectingStatusLayout at the break, and that resource name goes into the message.
     */
    public static DeviceRriBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.checkReport;
            MaterialButton checkReport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (checkReport == null) {
                break missingId;
            }

            id = ViewIds.detectCount;
            TextView detectCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detectCount == null) {
                break missingId;
            }

            id = ViewIds.detectGif;
            ImageView detectGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detectGif == null) {
                break missingId;
            }

            id = ViewIds.detectImg;
            ImageView detectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detectImg == null) {
                break missingId;
            }

            id = ViewIds.detectTime;
            TextView detectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detectTime == null) {
                break missingId;
            }

            id = ViewIds.detectTitle;
            TextView detectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detectTitle == null) {
                break missingId;
            }

            id = ViewIds.detectingStatusLayout;
            LinearLayout detectingStatusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detectingStatusLayout == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.otherStatusLayout;
            LinearLayout otherStatusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (otherStatusLayout == null) {
                break missingId;
            }

            id = ViewIds.reConnect;
            MaterialButton reConnect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (reConnect == null) {
                break missingId;
            }

            id = ViewIds.reDetect;
            MaterialButton reDetect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (reDetect == null) {
                break missingId;
            }

            id = ViewIds.stopDetect;
            MaterialButton stopDetect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (stopDetect == null) {
                break missingId;
            }

            // Control reaches here only after all twelve lookups returned views, so every field of
            // the new binding is non-null.
            return new DeviceRriBinding((LinearLayout) rootView, checkReport, detectCount, detectGif,
                detectImg, detectTime, detectTitle, detectingStatusLayout, lmAppBar,
                otherStatusLayout, reConnect, reDetect, stopDetect);
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws
        // Resources.NotFoundException instead if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
