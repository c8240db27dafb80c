/*
 * Sends a dial file to a device over GATT and converts images into the device's binary format
 * through a native library loaded when the class initializes. startOta stores the mode, file and
 * device, prepares an OtaSession and sets the device's dial state; 3 s later on the main thread it
 * connects and launches the GATT task. startUpdate then loads the file into the session and sends
 * the step-1 OTA intent. onOtaSuccess resets the session for the next run. translateBmpToBin
 * decodes an image, passes its pixels to wallpapergendataFromJNI and writes the returned bytes
 * under an app directory.
 */
package com.meltelio.sdk.ble.keepfit.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.meltelio.sdk.ble.keepfit.service.ota.ActionConstants;
import com.meltelio.sdk.ble.keepfit.service.ota.LogMessages;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaDataReader;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaGattTask;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaSession;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaSessionBase;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class OtaDial {

    static {
        // The library loads once at class initialization; the native methods below need it, and if
        // it is missing, loading the class fails.
        System.loadLibrary("native-lib");
    }

    private BluetoothLeService bleService = null;
    private String logTag = "OtaDial";
    /**
     * Created in startOta. startUpdate, startOtaService and onOtaSuccess dereference it, so
     * startOta has to run first.
     */
    private OtaSessionBase session = null;
    private BluetoothDevice device = null;
    private String firmwareName = "";
    private int mode = 0;

    /**
     * Only mode 1 makes onOtaSuccess call notifySuccess. Mode 3 sets dial state 2 in startOta, and
     * every other mode sets dial state 1.
     */
    private static int successMode = 1;
    private static int individualMode = 3;

    public OtaDial(BluetoothLeService service) {
        bleService = service;
    }

    /**
     * These are the stage and progress codes sent to onGetOtaUpdate: startUpdate reports 3/0 and
     * startOtaService reports 4/0.
     */
    public static int stageStart = 3;
    public static int stageDone = 4;

    public static int progressStart = 0;
    public static int progressDone = 100;

    public void startOtaService() {
        try {
            logDebug(logTag, "startOtaService");
            // Starting GATT upgrade service
            new OtaGattTask(bleService, device, session) {
                @Override
                protected void onProgressUpdate(BluetoothGatt... values) {
                    LogMessages.logGatt(values[0]);
                }
            }.execute();
            bleService.serviceCallback.onGetOtaUpdate(stageDone, progressStart);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs session and firmwareName from startOta. It reads the whole file into the session, sets
     * 3 retries, packet size 240, window 3, timeout 5, retry delay 6 and offset 0, then sends an
     * OTA_ACTION intent with step 1 through the session.
     */
    public void startUpdate() {
        try {
            logDebug(logTag, "startUpdate");
            int stage = stageStart;
            int progress = progressStart;
            bleService.serviceCallback.onGetOtaUpdate(stage, progress);

            String packageSize = "240";
            byte[] firmwareData = OtaDataReader.readFirmware(firmwareName);

            session.setFirmwareData(firmwareData);
            session.setRetryCount(3);
            session.setPacketSize(Integer.parseInt(packageSize));
            session.setWindowSize(3);
            session.setTimeout(5);
            session.setRetryDelay(6);
            session.setStartOffset(0);

            Intent ota = new Intent();
            ota.setAction(ActionConstants.OTA_ACTION);
            ota.putExtra("step", 1);
            session.sendIntent(ota);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameters shadow the fields of the same names and are copied into them before the
     * session is set up.
     */
    protected void startOta(int mode, String filename, BluetoothDevice device) {
        logDebug(logTag, "startOta");
        stringFromJNI();
        this.mode = mode;
        this.firmwareName = filename;
        this.device = device;
        session = new OtaSession(bleService);
        session.init();
        session.prepare();
        session.setDevice(device);

        if (mode == individualMode) {
            bleService.setDeviceDialState2(2);
        } else {
            bleService.setDeviceDialState2(1);
        }


        // The connect and GATT task run 3 s later on the main Looper, whatever thread called
        // startOta.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                session.connect();
                startOtaService();
            }
        }, 3000);
    }

    /**
     * Clearing device and re-initializing the session leaves the object ready for another
     * startOta; the session object itself is kept.
     */
    public void onOtaSuccess() {
        logDebug(logTag, "onOtaSuccess");
        if (mode == successMode) {
            session.notifySuccess();
        }

        this.device = null;
        session.close();
        session.init();
    }

    /**
     * Returns null when the file is missing or cannot be decoded; the stream is closed in either
     * case.
     */
    private Bitmap decodeBitmapFile(String imgFilename) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(imgFilename);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException ignored) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * The buffer holds raw pixels in the bitmap's own layout; a 100x100 ARGB_8888 bitmap gives
     * 100*100*4 = 40,000 bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int bytes = bitmap.getByteCount();

        ByteBuffer buf = ByteBuffer.allocate(bytes);
        bitmap.copyPixelsToBuffer(buf);

        return buf.array();
    }

    /**
     * Creates or truncates fileName and writes all of data.
     */
    public void saveBytes(String fileName, byte[] data) throws IOException {
        File file = new File(fileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(data);
        outputStream.close();
    }

    public String translateBmpToBin(String imgFilename, String dir, String outFilename, int watchColorType,
                                    int watchShapeType, int watchWidth, int watchHeight, int watchUnitWidth,
                                    int watchReviewWidth, int watchReviewHeight, int unused1, int unused2,
                                    int unused3, int unused4, int unused5, int unused6) {
        try {
            Log.i("translateBmpToBin:", "imgFilename: " + imgFilename);
            Bitmap bitmap = decodeBitmapFile(imgFilename);
            if (bitmap == null) {
                return null;
            }
            byte[] data = bitmapToBytes(bitmap);

            // The output buffer is sized at 8 bytes per watch pixel, so 240x240 gives 240*240*4*2
            // = 460,800 bytes. The native call must return a length no larger than this, or
            // arraycopy throws.
            byte[] out = new byte[watchWidth * watchHeight * 4 * 2];

            Log.i("translateBmpToBin:", "watchColorType: " + watchColorType);
            Log.i("translateBmpToBin:", "watchShapeType: " + watchShapeType);
            Log.i("translateBmpToBin:", "watchWidth: " + watchWidth);
            Log.i("translateBmpToBin:", "watchHeight: " + watchHeight);
            Log.i("translateBmpToBin:", "watchUnitWidth: " + watchUnitWidth);
            Log.i("translateBmpToBin:", "watchReviewWidth: " + watchReviewWidth);
            Log.i("translateBmpToBin:", "watchReviewHeight: " + watchReviewHeight);

            // The arguments follow the native signature, which takes the review width and height
            // before watchUnitWidth.
            int len = wallpapergendataFromJNI(data, out, watchColorType, watchShapeType,
                    watchWidth, watchHeight, watchReviewWidth, watchReviewHeight,
                    watchUnitWidth, unused1, unused2, unused3, unused4, unused5, unused6);

            byte[] bin = new byte[len];
            System.arraycopy(out, 0, bin, 0, len);

            // The output path is getAppDir's directory for dir plus outFilename; any existing file
            // at that path is deleted before the new bytes are written.
            outFilename = HexUtil.getAppDir(bleService.getApplicationContext(), dir) + "/" + outFilename;
            Log.i("translateBmpToBin:", "fileName: " + outFilename);

            File file = new File("", outFilename);
            if (file.exists()) {
                file.delete();
            }
            saveBytes(outFilename, bin);
            return outFilename;
        } catch (IOException e) {
            // Returns null on a write failure, just as it does when the image cannot be decoded.
            return null;
        }
    }

    public void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public native String stringFromJNI();
    public native int wallpapergendataFromJNI(byte[] data, byte[] bin, int watchColorType,
                                              int watchShapeType, int watchWidth, int watchHeight,
                                              int watchReviewWidth, int watchReviewHeight,
                                              int watchUnitWidth, int unused1, int unused2,
                                              int unused3, int unused4, int unused5, int unused6);
}
