/*
 * Gives typed access to the views of the fragment_bio_bp_ble_scan layout: an app bar, a result
 * list, a progress bar, hints, a retry button and an image. inflate builds the layout from
 * LayoutIds and passes it to bind. bind can also be called on a view the caller already has. bind
 * looks up nine children by id in a fixed order and either builds the binding with all of them or
 * throws for the first one that is absent. Every field is final and set once in the constructor,
 * and getRoot returns the top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class BioBpBleScanBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Filled from the view whose id is getHelpTips, so the field name and the id name differ.
     */
    public final TextView helpTips;

    public final LmAppBar lmAppBar;

    public final MaterialButton scanAgain;

    public final RecyclerView scanResultDeviceList;

    public final ProgressBar scanning;

    public final TextView scanningHint;

    public final TextView turnOnBluetoothHint;

    /**
     * A child LinearLayout found by id. It is a separate view from root.
     */
    public final LinearLayout viewGroup;

    public final ImageView watchImg;

    public BioBpBleScanBinding(LinearLayout root, TextView helpTips, LmAppBar lmAppBar,
            MaterialButton scanAgain, RecyclerView scanResultDeviceList, ProgressBar scanning,
            TextView scanningHint, TextView turnOnBluetoothHint, LinearLayout viewGroup,
            ImageView watchImg) {
        this.root = root;
        this.helpTips = helpTips;
        this.lmAppBar = lmAppBar;
        this.scanAgain = scanAgain;
        this.scanResultDeviceList = scanResultDeviceList;
        this.scanning = scanning;
        this.scanningHint = scanningHint;
        this.turnOnBluetoothHint = turnOnBluetoothHint;
        this.viewGroup = viewGroup;
        this.watchImg = watchImg;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BioBpBleScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only to build layout params for the root view. The view is added to
        // the parent separately below, so attachToRoot set to true with a null parent fails at
        // addView.
        View root = inflater.inflate(LayoutIds.fragment_bio_bp_ble_scan, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BioBpBleScanBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id is assigned before each lookup so that, after a break, it still names the
            // missing view used in the exception message.
            id = ViewIds.getHelpTips;
            TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
            if (getHelpTips == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            // The result is cast to the declared type when assigned, so a view with this id that
            // is not of that type throws ClassCastException instead of taking the break.
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.scanAgain;
            MaterialButton scanAgain = ViewBindings.findChildViewById(rootView, id);
            if (scanAgain == null) {
                break missingId;
            }

            // Lookups run in the order of the constructor's parameters. Only the first absent view
            // is reported, even if later ones are missing too.
            id = ViewIds.scanResultDeviceList;
            RecyclerView scanResultDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (scanResultDeviceList == null) {
                break missingId;
            }

            id = ViewIds.scanning;
            ProgressBar scanning = ViewBindings.findChildViewById(rootView, id);
            if (scanning == null) {
                break missingId;
            }

            id = ViewIds.scanningHint;
            TextView scanningHint = ViewBindings.findChildViewById(rootView, id);
            if (scanningHint == null) {
                break missingId;
            }

            id = ViewIds.turnOnBluetoothHint;
            TextView turnOnBluetoothHint = ViewBindings.findChildViewById(rootView, id);
            if (turnOnBluetoothHint == null) {
                break missingId;
            }

            id = ViewIds.viewGroup;
            LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }

            id = ViewIds.watchImg;
            ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
            if (watchImg == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException after all
            // the lookups have succeeded.
            return new BioBpBleScanBinding((LinearLayout) rootView, getHelpTips, lmAppBar,
                    scanAgain, scanResultDeviceList, scanning, scanningHint, turnOnBluetoothHint,
                    viewGroup, watchImg);
        }
        // Only reached by a break. It converts the failing id to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
