/*
 * Binds a screen with an app bar and two CardView choices, one for a 4G device and one for a BLE
 * device, under a LinearLayout root. inflate loads the layout and calls bind, which looks up the
 * three children by ID and throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for fragment_bio_bp_type.xml. */
public final class FragmentBioBpTypeBinding implements ViewBinding {
    public final LinearLayout root;
    public final CardView bio4GDevice;
    public final CardView bioBleDevice;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;

    public FragmentBioBpTypeBinding(
            LinearLayout root,
            CardView bio4GDevice,
            CardView bioBleDevice,
            com.zenvolix.xintai.view.LmAppBar lmAppBar) {
        this.root = root;
        this.bio4GDevice = bio4GDevice;
        this.bioBleDevice = bioBleDevice;
        this.lmAppBar = lmAppBar;
    }

    /**
     * Looks up the 4G card, then the BLE card, then the app bar. id always holds the ID of the
     * lookup just tried, so the message below names the first missing view. The root must be a
     * LinearLayout, or the final cast throws ClassCastException.
     */
    public static FragmentBioBpTypeBinding bind(View root) {
        int id = ViewIds.bio4GDevice;
        CardView bio4GDevice = ViewBindings.findChildViewById(root, id);
        if (bio4GDevice != null) {
            id = ViewIds.bioBleDevice;
            CardView bioBleDevice = ViewBindings.findChildViewById(root, id);
            if (bioBleDevice != null) {
                id = ViewIds.lmAppBar;
                com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
                if (lmAppBar != null) {
                    return new FragmentBioBpTypeBinding(((LinearLayout) root), bio4GDevice, bioBleDevice, lmAppBar);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only this three-argument form exists here. Passing a parent with attachToParent false gives
     * the root that parent's LayoutParams without adding it. attachToParent true with a null
     * parent throws a NullPointerException.
     */
    public static FragmentBioBpTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_bio_bp_type, parent, false);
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
