package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ViewIds;

/**
 * Views of the supported-device list screen (supported_device): app bar, page state, pull to
 * refresh and the device grid.
 */
public final class SupportedDeviceBinding implements ViewBinding {
    public final LinearLayout root;
    public final LmAppBar lmAppBar;
    public final PageStateLayout loadView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvDevice;

    private SupportedDeviceBinding(LinearLayout root, LmAppBar lmAppBar, PageStateLayout loadView,
            SmartRefreshLayout refreshLayout, RecyclerView rvDevice) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.rvDevice = rvDevice;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SupportedDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.supported_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SupportedDeviceBinding bind(View rootView) {
        int id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
        if (lmAppBar != null) {
            id = ViewIds.loadView;
            PageStateLayout loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView != null) {
                id = ViewIds.refreshLayout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = ViewIds.rvDevice;
                    RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
                    if (rvDevice != null) {
                        return new SupportedDeviceBinding((LinearLayout) rootView, lmAppBar, loadView, refreshLayout, rvDevice);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
