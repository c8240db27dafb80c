/*
 * Binds a device list row with a connect button, battery and device images, MAC address, name and
 * signal texts, and a divider, inside a ConstraintLayout root. The static bind method is the only
 * way to build it from a view: it looks up all seven children and builds the binding only when
 * each is present. Callers supply an already inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DeviceConnectBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton connectButton;
    public final ImageView batteryFlag;
    public final ImageView deviceIcon;
    public final TextView macAddress;
    public final TextView deviceName;
    public final TextView signal;
    public final View divider;

    public DeviceConnectBinding(ConstraintLayout root, MaterialButton connectButton, ImageView batteryFlag, ImageView deviceIcon, TextView macAddress, TextView deviceName, TextView signal, View divider) {
        this.root = root;
        this.connectButton = connectButton;
        this.batteryFlag = batteryFlag;
        this.deviceIcon = deviceIcon;
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.signal = signal;
        this.divider = divider;
    }

    /**
     * Each lookup updates viewId first, in the order actionConnect, batteryFlag, deviceIcon,
     * deviceMacAddress, deviceName, deviceSignal, divider. If, for instance, only deviceSignal is
     * missing, the exception names deviceSignal and divider is never looked up.
     */
    public static DeviceConnectBinding bind(View rootView) {
        int viewId = app.res.ViewIds.actionConnect;
        MaterialButton connectButton = ViewBindings.findChildViewById(rootView, viewId);
        if (connectButton != null) {
            viewId = app.res.ViewIds.batteryFlag;
            ImageView batteryFlag = ViewBindings.findChildViewById(rootView, viewId);
            if (batteryFlag != null) {
                viewId = app.res.ViewIds.deviceIcon;
                ImageView deviceIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (deviceIcon != null) {
                    viewId = app.res.ViewIds.deviceMacAddress;
                    TextView macAddress = ViewBindings.findChildViewById(rootView, viewId);
                    if (macAddress != null) {
                        viewId = app.res.ViewIds.deviceName;
                        TextView deviceName = ViewBindings.findChildViewById(rootView, viewId);
                        if (deviceName != null) {
                            viewId = app.res.ViewIds.deviceSignal;
                            TextView signal = ViewBindings.findChildViewById(rootView, viewId);
                            if (signal != null) {
                                viewId = app.res.ViewIds.divider;
                                View divider = ViewBindings.findChildViewById(rootView, viewId);
                                if (divider != null) {
                                    // The root is cast only after all seven lookups succeed, so a
                                    // root of the wrong type gets a ClassCastException rather than
                                    // a missing-view message.
                                    return new DeviceConnectBinding((ConstraintLayout) rootView, connectButton, batteryFlag, deviceIcon, macAddress, deviceName, signal, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
