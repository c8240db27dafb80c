/*
 * Binds the layout LayoutIds.activity_scan: a FrameLayout root holding two required children,
 * barcodeView and close. inflate and inflateAndAttach inflate the layout and optionally attach the
 * root. bind then resolves both children by id or throws, naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScanBinding implements ViewBinding {
    public final FrameLayout barcodeView;

    public final ImageView close;

    public final FrameLayout root;

    public ScanBinding(final FrameLayout root, final FrameLayout barcodeView, final ImageView close) {
        this.root = root;
        this.barcodeView = barcodeView;
        this.close = close;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * barcodeView is checked first, so if both children are absent the message names barcodeView.
     */
    public static ScanBinding bind(View view) {
        int id = ViewIds.barcodeView;
        FrameLayout barcodeView = ViewBindings.findChildViewById(view, id);
        if (barcodeView != null) {
            id = ViewIds.close;
            ImageView close = ViewBindings.findChildViewById(view, id);
            if (close != null) {
                // The root is the passed view cast to FrameLayout.
                return new ScanBinding((FrameLayout) view, barcodeView, close);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScanBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static ScanBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the layout root and the parent only
        // contributes LayoutParams. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(LayoutIds.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
