// Stand-in for HMS ScanKit's embeddable scanning view (com.huawei.hms.hmsscankit.RemoteView). The
// camera preview and the decoding are handed to ZXing's BarcodeView (zxing-android-embedded); each
// decoded code reaches the result callback as an HmsScan holding its text, unless the continuous
// scan is paused.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.journeyapps.barcodescanner.BarcodeView;

public class RemoteView extends FrameLayout {

    private final BarcodeView barcodeView;
    private OnResultCallback callback;
    private boolean scanPaused;

    public RemoteView(Context context) {
        super(context);
        barcodeView = new BarcodeView(context);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        barcodeView.decodeContinuous(result -> {
            if (scanPaused || callback == null || result.getText() == null) return;
            HmsScan scan = new HmsScan();
            scan.originalValue = result.getText();
            callback.onResult(new HmsScan[]{scan});
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** The host's create, start and stop: ZXing's view opens the camera at resume and closes it at pause. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** Opens the camera and starts decoding. */
    public void onResume() {
        barcodeView.resume();
    }

    /** Releases the camera. */
    public void onPause() {
        barcodeView.pause();
    }

    public void onDestroy() {
        barcodeView.stopDecoding();
        barcodeView.pause();
    }

    /** Frames are still shown but their codes are no longer reported. */
    public void pauseContinuouslyScan() {
        scanPaused = true;
    }

    public void resumeContinuouslyScan() {
        scanPaused = false;
    }
}
