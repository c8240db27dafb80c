package com.zenvolix.xintai.camera;

import android.Manifest;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.zenvolix.xintai.R;
import com.zenvolix.xintai.tools.ToastHelper;

import java.util.List;

/**
 * A code-scanning screen: the scanning view fills the container its binding gives
 * (getScanContainer), and the codes of each decoded frame reach onScanResult until the scan is
 * paused. Without the camera permission the screen closes.
 */
public abstract class AbsScanKitActivity<B extends ViewBinding> extends app.support.CommonActivity<B> {

    private RemoteView remoteView;
    private boolean cameraGranted;

    protected abstract FrameLayout getScanContainer();

    protected abstract void onScanResult(HmsScan[] results);

    public RemoteView getRemoteView() {
        return remoteView;
    }

    @Override
    protected void initContent() {
        remoteView = new RemoteView(this);
        remoteView.onCreate(null);
        remoteView.setOnResultCallback(this::onScanResult);
        getScanContainer().addView(remoteView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            cameraGranted = true;
            return;
        }
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (!allGranted) return;
                cameraGranted = true;
                if (!isFinishing()) remoteView.onResume();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                ToastHelper.INSTANCE.showErrorRes(R.string.lack_of_needed_permission);
                finish();
            }
        });
    }

    /** Hides the progress of a lookup and reports codes again. */
    protected void restartScan() {
        hideProgressDialog();
        if (remoteView != null) remoteView.resumeContinuouslyScan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (remoteView != null) remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraGranted && remoteView != null) remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (remoteView != null) remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (remoteView != null) remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) remoteView.onDestroy();
    }
}
