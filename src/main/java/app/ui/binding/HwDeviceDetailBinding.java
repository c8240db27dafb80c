/*
 * Binds the fragment_hw_device_detail layout, exposing its app bar and a RecyclerView as typed
 * final fields. inflate creates the layout and passes it to bind. bind looks up both children by
 * id, throws NullPointerException naming the first one that is absent, and otherwise builds the
 * binding with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;

public final class HwDeviceDetailBinding implements ViewBinding {
    public final LinearLayout root;

    public final LmAppBar lmAppBar;

    public final RecyclerView rvInfo;

    public HwDeviceDetailBinding(LinearLayout root, LmAppBar lmAppBar, RecyclerView rvInfo) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.rvInfo = rvInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HwDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used to build the root's layout params. Attaching happens only through
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_hw_device_detail, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HwDeviceDetailBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id is set before each lookup so a break leaves it naming the view that failed.
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.rvInfo;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a LinearLayout.
            return new HwDeviceDetailBinding((LinearLayout) rootView, lmAppBar, rvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
