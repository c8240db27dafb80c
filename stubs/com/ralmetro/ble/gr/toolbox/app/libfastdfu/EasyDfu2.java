// Stand-in for the ralmetro fast-DFU library's EasyDfu2 (com.ralmetro.ble.gr.toolbox.app.libfastdfu).
// The band's firmware-update engine is not rebuilt: the image is read whole and checked, then the
// listener is told that the update can't run here, so callers see a start and an error, never a
// completed update.
package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EasyDfu2 {
    private DfuProgressCallback listener;

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    /** copyAddress is the flash address the image would be copied to. */
    public void startDfuInCopyMode(Context context, BluetoothDevice device, InputStream image, int copyAddress) {
        if (listener != null) {
            listener.onDfuStart();
        }
        int size;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = image.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            size = out.size();
        } catch (IOException e) {
            if (listener != null) {
                listener.onDfuError("firmware image unreadable: " + e.getMessage(), null);
            }
            return;
        }
        if (listener != null) {
            listener.onDfuError(size == 0 ? "firmware image is empty"
                    : "no DFU engine for " + device.getAddress() + " (" + size + " bytes to 0x" + Integer.toHexString(copyAddress) + ")", null);
        }
    }
}
