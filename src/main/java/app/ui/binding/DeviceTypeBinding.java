/*
 * Holds typed references to a device-type item's image, description and name views, found under a
 * supplied root. Only bind creates instances. It casts the root and stores that same object in
 * both root and container, so the two fields are always identical.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a view with a root LinearLayout.
 * <p>
 * The {@code container} field references the root view.
 */
public final class DeviceTypeBinding implements RootViewProvider {

    public final LinearLayout root;
    public final ImageView deviceImg;
    public final TextView deviceTypeDesc;
    public final TextView deviceTypeName;
    public final LinearLayout container;

    public DeviceTypeBinding(
            LinearLayout root,
            ImageView deviceImg,
            TextView deviceTypeDesc,
            TextView deviceTypeName,
            LinearLayout container) {
        this.root = root;
        this.deviceImg = deviceImg;
        this.deviceTypeDesc = deviceTypeDesc;
        this.deviceTypeName = deviceTypeName;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DeviceTypeBinding bind(View rootView) {
        // Tracks the id being looked up so a failure reports the first absent view; lookups run
        // image, then description, then name.
        int id;

        id = ViewIds.deviceImg;
        ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
        if (deviceImg != null) {
            id = ViewIds.deviceTypeDesc;
            TextView deviceTypeDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeDesc != null) {
                id = ViewIds.deviceTypeName;
                TextView deviceTypeName = ViewBindings.findChildViewById(rootView, id);
                if (deviceTypeName != null) {
                    // The cast happens only after all three children are found. A root that is not
                    // a LinearLayout therefore surfaces as a ClassCastException rather than as the
                    // missing-view error.
                    LinearLayout container = (LinearLayout) rootView;
                    return new DeviceTypeBinding((LinearLayout) rootView, deviceImg, deviceTypeDesc,
                            deviceTypeName, container);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
