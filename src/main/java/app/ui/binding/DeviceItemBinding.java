/*
 * Binds one row of a device list: a swipe menu layout whose content area shows an image, a name,
 * an ID, battery, status and in-use labels and an arrow, plus a delete icon. Only bind is offered,
 * so the row view has to be inflated elsewhere and passed in. bind looks up eleven children by ID
 * and then uses the passed view itself as the swipe menu. As a result, root and swipeMenu refer to
 * one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/** View binding for a device list item with a swipe menu. */
public final class DeviceItemBinding implements ViewBinding {
    /**
     * Same instance as swipeMenu; both are set from the view given to bind.
     */
    public final com.zenvolix.xintai.view.SwipeMenuLayout root;
    public final ConstraintLayout contentLayout;
    public final ImageView delDevice;
    public final TextView deviceBattery;
    public final TextView deviceId;
    public final ImageView deviceImg;
    public final TextView deviceName;
    public final LinearLayout deviceNameLayout;
    public final TextView deviceStatus;
    public final TextView isUsing;
    public final ImageView rightArrow;
    public final LinearLayout secondLineLayout;
    /**
     * Alias of root under its own name, so code can reach the swipe menu through either field.
     */
    public final com.zenvolix.xintai.view.SwipeMenuLayout swipeMenu;

    public DeviceItemBinding(
            com.zenvolix.xintai.view.SwipeMenuLayout root,
            ConstraintLayout contentLayout,
            ImageView delDevice,
            TextView deviceBattery,
            TextView deviceId,
            ImageView deviceImg,
            TextView deviceName,
            LinearLayout deviceNameLayout,
            TextView deviceStatus,
            TextView isUsing,
            ImageView rightArrow,
            LinearLayout secondLineLayout,
            com.zenvolix.xintai.view.SwipeMenuLayout swipeMenu) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.delDevice = delDevice;
        this.deviceBattery = deviceBattery;
        this.deviceId = deviceId;
        this.deviceImg = deviceImg;
        this.deviceName = deviceName;
        this.deviceNameLayout = deviceNameLayout;
        this.deviceStatus = deviceStatus;
        this.isUsing = isUsing;
        this.rightArrow = rightArrow;
        this.secondLineLayout = secondLineLayout;
        this.swipeMenu = swipeMenu;
    }

    /**
     * The eleven lookups run in the order the fields are declared, each nested inside the previous
     * success, so the first absent child ends the search. id is updated before every lookup, so it
     * names that child when the throw below runs. The swipe menu itself is never looked up,
     * because it is the view passed in.
     */
    public static DeviceItemBinding bind(View view) {
        int id = ViewIds.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.delDevice;
            ImageView delDevice = ViewBindings.findChildViewById(view, id);
            if (delDevice != null) {
                id = ViewIds.deviceBattery;
                TextView deviceBattery = ViewBindings.findChildViewById(view, id);
                if (deviceBattery != null) {
                    id = ViewIds.deviceId;
                    TextView deviceId = ViewBindings.findChildViewById(view, id);
                    if (deviceId != null) {
                        id = ViewIds.deviceImg;
                        ImageView deviceImg = ViewBindings.findChildViewById(view, id);
                        if (deviceImg != null) {
                            id = ViewIds.deviceName;
                            TextView deviceName = ViewBindings.findChildViewById(view, id);
                            if (deviceName != null) {
                                id = ViewIds.deviceNameLayout;
                                LinearLayout deviceNameLayout = ViewBindings.findChildViewById(view, id);
                                if (deviceNameLayout != null) {
                                    id = ViewIds.deviceStatus;
                                    TextView deviceStatus = ViewBindings.findChildViewById(view, id);
                                    if (deviceStatus != null) {
                                        id = ViewIds.isUsing;
                                        TextView isUsing = ViewBindings.findChildViewById(view, id);
                                        if (isUsing != null) {
                                            id = ViewIds.rightArrow;
                                            ImageView rightArrow = ViewBindings.findChildViewById(view, id);
                                            if (rightArrow != null) {
                                                id = ViewIds.secondLineLayout;
                                                LinearLayout secondLineLayout = ViewBindings.findChildViewById(view, id);
                                                if (secondLineLayout != null) {
                                                    // The cast runs only after all children are found. A
                                                    // view of the wrong type therefore reports a missing
                                                    // child first if one is missing, and otherwise fails
                                                    // here with ClassCastException.
                                                    com.zenvolix.xintai.view.SwipeMenuLayout swipeMenu = (com.zenvolix.xintai.view.SwipeMenuLayout) view;
                                                    // swipeMenu is passed twice, once as root and once
                                                    // as the swipeMenu field.
                                                    return new DeviceItemBinding(
                                                            swipeMenu, contentLayout, delDevice, deviceBattery, deviceId, deviceImg, deviceName, deviceNameLayout,
                                                            deviceStatus, isUsing, rightArrow, secondLineLayout, swipeMenu);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child up to deviceName is found but deviceNameLayout is absent, id
        // equals ViewIds.deviceNameLayout and its resource name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view that was passed to bind, typed as the swipe menu layout.
     */
    @Override
    public com.zenvolix.xintai.view.SwipeMenuLayout getRoot() {
        return root;
    }
}
