/*
 * Starts firmware updates on a Bluetooth device by one of two paths. updateDeviceSystem opens the
 * file behind a content Uri, relays each EasyDfu2 progress callback to the caller's
 * DfuProgressListener, and runs the transfer against the device found by its address.
 * updateYxDeviceSystem hands the same kind of job to YXOTAHelper. Both are static methods that
 * keep no state between calls.
 */
package com.lannozo.yak.sdk.helper;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lannozo.yak.sdk.listener.DfuProgressListener;
import com.lannozo.yak.sdk.other.yuanxiang.YXOTAHelper;
import com.ralmetro.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback;
import com.ralmetro.ble.gr.toolbox.app.libfastdfu.EasyDfu2;

import java.io.IOException;
import java.io.InputStream;

public class OTAHelper {

    private static final String TAG = "OTAHelper";

    public static void updateDeviceSystem(Uri uri, DfuProgressListener listener,
                                          Context content, String address) {
        // A null uri, or one the resolver cannot open, is only logged before returning; the
        // listener gets no onDfuError.
        if (uri == null) {
            Log.e(TAG, "升级文件的uri为null");
            return;
        }
        ContentResolver contentResolver = content.getContentResolver();
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "升级文件not found");
            return;
        }
        if (is != null) {
            final EasyDfu2 dfu = new EasyDfu2();
            //监听
            dfu.setListener(new DfuProgressCallback() {
                @Override
                public void onDfuStart() {
                    if (listener != null) {
                        listener.onDfuStart();
                    }
                }

                @Override
                public void onDfuProgress(int progress) {
                    if (listener != null) {
                        listener.onDfuProgress(progress);
                    }
                }

                @Override
                public void onDfuComplete() {
                    if (listener != null) {
                        listener.onDfuComplete();
                    }
                }

                @Override
                public void onDfuError(String message, Error error) {
                    if (listener != null) {
                        listener.onDfuError(message, error);
                    }
                }
            });
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address. The
                // last argument is parsed as hexadecimal, giving 0x01080000 (17,301,504).
                dfu.startDfuInCopyMode(content, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address),
                        is, Integer.valueOf("01080000", 16));
            } finally {
                // The stream is closed once startDfuInCopyMode returns or throws; a close failure
                // is logged, not rethrown.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "inputStream close failed");
                }
            }
        }
    }

    public static void updateYxDeviceSystem(Uri uri, String address, Context context,
                                            DfuProgressListener listener) {
        YXOTAHelper yxota = new YXOTAHelper(context, listener);
        // prepare receives the file before startOTA receives the target address.
        yxota.prepare(uri);
        yxota.startOTA(address);
    }
}
