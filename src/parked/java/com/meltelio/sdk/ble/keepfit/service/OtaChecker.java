/*
 * Checks a remote update descriptor for a product's firmware, downloads and verifies the image,
 * and drives the device through the upgrade, reporting stage and result codes to
 * bleService.serviceCallback. checkOtaInfo reuses a cached descriptor while it is inside its
 * expiry window, otherwise fetches a new one, and hands it to handleOtaInfo, which filters by
 * device address and version. downloadFirmware saves the image to firmwareFile and checks its MD5.
 * With autoUpgrade set, a match leads to runUpgrade, which disconnects and rescans, and
 * startGattOta then streams the file over GATT. The downloading flag and firmwareFile are shared
 * across these asynchronous steps.
 */
package com.meltelio.sdk.ble.keepfit.service;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.meltelio.sdk.ble.keepfit.service.ota.OtaDataReader;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaGattTask;
import com.meltelio.sdk.ble.keepfit.service.ota.OtaSession;
import com.meltelio.sdk.ble.keepfit.service.util.ApiRequest;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;
import com.meltelio.sdk.ble.keepfit.service.util.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ble升级服务
 */

public class OtaChecker {
    private BluetoothLeService bleService = null;

    private String logTag = "b";

    /**
     * When true, a newer version found by handleOtaInfo is downloaded and flashed without further
     * calls; startGattOta clears it again.
     */
    protected boolean autoUpgrade = false;
    /**
     * Lets handleOtaInfo skip the macList check for descriptors whose updateMode is "individual".
     */
    protected boolean ignoreMacFilter = false;

    private String productCode = "";
    /**
     * Set by checkOtaInfo to the external files directory for logDirPath plus
     * "/<productCode>.bin", and used both as the download target and as the flash source.
     */
    private String firmwareFile = "";

    /**
     * These are the stage codes passed as the first argument of onGetOtaUpdate. stageCheck covers
     * download and MD5 checking, stageFetch covers the restart in runUpgrade, stageFlash covers
     * the rescan and the GATT session start, and stageReboot is sent once the GATT task is
     * launched.
     */
    public static int stageCheck = 1;
    public static int stageFetch = 2;
    public static int stageFlash = 3;
    public static int stageReboot = 4;
    public static int stageVerify = 5;

    /**
     * These are the values for the second argument of onGetOtaUpdate: 0 when a stage begins, 50
     * when a download is already running, 100 on success and 101 on failure.
     */
    public static int resultNone = 0;
    public static int progressHalf = 50;
    public static int resultSuccess = 100;
    public static int resultFailure = 101;

    public OtaChecker(BluetoothLeService service) {
        bleService = service;
    }

    /**
     * Set once a firmware request is issued and cleared when its response arrives; a
     * downloadFirmware call in between only reports progressHalf and returns.
     */
    private boolean downloading = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so OtaChecker must be
     * built on a thread that has one; runUpgrade posts its delayed scan here.
     */
    private Handler handler = new Handler();

    protected void checkOtaInfo(final String address, final String productCode, final int version) {
        this.productCode = productCode;

        firmwareFile = bleService.getApplicationContext().getExternalFilesDir(BleActions.logDirPath).getPath()
                + "/" + productCode + BleActions.binFileSuffix;

        final String jsonKey = "OTA_JSON" + productCode;

        // The descriptor is cached per product under "OTA_JSON" plus productCode; the default "{}"
        // means nothing is cached.
        String otaJson = (String) PrefsStore.get(jsonKey, "{}");
        logInfo(logTag, jsonKey + " " + otaJson);

        try {
            if (!otaJson.equalsIgnoreCase("{}")) {
                JSONObject jsonObject = new JSONObject(otaJson);
                // OTA_TIME is written only after a downloaded image passes its MD5 check, so the
                // expiry window is counted from that moment.
                long time = (long) PrefsStore.get("OTA_TIME" + productCode, 0L);
                long expire = jsonObject.getJSONObject("updateInfo").getLong("expire");

                logInfo(logTag, "time " + time + " expire " + expire);

                // expire is in hours. With expire 24, the cached descriptor is reused for
                // 24*3600*1000 = 86,400,000 ms after OTA_TIME and fetched again only after that.
                if (System.currentTimeMillis() - time < expire * 3600L * 1000L) {
                    handleOtaInfo(jsonObject, address, version);
                    return;
                }
            }
        } catch (JSONException e) {
            // A malformed cached descriptor is not fatal; control falls through to a fresh fetch.
            e.printStackTrace();
        }

        // The URL path uses "zh" for any default locale whose language contains "zh", and "en" for
        // every other language.
        Locale l = Locale.getDefault();
        String cl = "zh";
        if(!l.getLanguage().contains("zh")){
            cl = "en";
        }

        final String url = String.format("https://download.vendor.example/apps/smartband/fitness/fwupdater/%s/%s/update.json", cl, productCode);

        logWarn(logTag, "compareOta url " + url);
        ApiRequest.fetch(url, new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(int code, String body) {
                try {
                    logWarn(logTag, "compareOta " + code + " " + body);
                    if (code == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonResponse = new JSONObject(body);
                        // The fresh descriptor replaces the cache. downloadFirmware with callOnly
                        // true then fetches the image again even if firmwareFile exists, before
                        // the address and version checks run.
                        PrefsStore.put(jsonKey, jsonResponse.toString());
                        downloadFirmware(jsonResponse, true);
                        handleOtaInfo(jsonResponse, address, version);
                    } else {
                        // Any non-200 status is reported as no update, with an empty JSON object.
                        if (bleService != null && bleService.serviceCallback != null)
                            bleService.serviceCallback.onGetOtaInfo(false, new JSONObject().toString(), firmwareFile);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response body that is not valid JSON is also reported as no update.
                    reportNoOta();
                }
            }
        });
    }

    /**
     * Decides whether the descriptor applies to this device and is newer, and reports the answer
     * through onGetOtaInfo; JSON errors lead to reportNoOta.
     */
    private void handleOtaInfo(JSONObject jsonResponse, String address, int version) {
        try {
            JSONObject updateInfo = jsonResponse.getJSONObject("updateInfo");
            String updateMode = updateInfo.getString("updateMode");

            if (!ignoreMacFilter && updateMode.equals("individual")) {
                // address must be plain hex digits, for example "0000000000A0". Separators such as
                // ':' make Long.parseLong throw NumberFormatException, which is not caught here.
                long lAddr = Long.parseLong(address, 16);
                logInfo(logTag, "lAddr " + lAddr);

                JSONArray macList = updateInfo.getJSONArray("macList");
                boolean ota = false;
                for (int i = 0; i < macList.length(); i++) {
                    String addr = macList.getString(i);
                    // Each macList entry is either an inclusive hex range "start-end" or a single
                    // address. With "000000000010-0000000000FF" and address "0000000000A0", 16 <=
                    // 160 <= 255, so the device qualifies. Single entries are compared as strings
                    // ignoring case, so they must use the same format as address.
                    if (addr.contains("-")) {
                        String sStart = addr.split("-")[0];
                        String sEnd = addr.split("-")[1];

                        long lStart = Long.parseLong(sStart, 16);
                        long lEnd = Long.parseLong(sEnd, 16);

                        logInfo(logTag, "lStart " + lStart + " lEnd " + lEnd);
                        if (lStart <= lAddr && lAddr <= lEnd) {
                            ota = true;
                        }
                    } else {
                        if (addr.equalsIgnoreCase(address)) {
                            ota = true;
                        }
                    }
                }

                // With no matching entry, the method stops here only when a callback exists;
                // otherwise it falls through to the version check, which then just logs.
                if (!ota) {
                    if (bleService != null && bleService.serviceCallback != null) {
                        bleService.serviceCallback.onGetOtaInfo(false, updateInfo.toString(), firmwareFile);
                        return;
                    }
                }
            }

            String mVersion = updateInfo.getString("versionCode");
            int versionFw = 0;
            // Only a 12-character versionCode counts, and its last three characters are the
            // version: "000000000123" gives 123. Any other length leaves 0, which is never above a
            // non-negative device version.
            if (mVersion.length() == 12)
                versionFw = Integer.parseInt(mVersion.substring(9, 12));

            logInfo(logTag, "versionFw " + versionFw);

            if (bleService != null && bleService.serviceCallback != null) {
                if (versionFw > version) {
                    bleService.serviceCallback.onGetOtaInfo(true, updateInfo.toString(), firmwareFile);
                    if (autoUpgrade) {
                        // callOnly false lets an already downloaded file whose MD5 matches be
                        // flashed without fetching it again.
                        downloadFirmware(jsonResponse, false);
                    }
                } else {
                    bleService.serviceCallback.onGetOtaInfo(false, updateInfo.toString(), firmwareFile);
                }
            } else {
                logInfo(logTag, "service or callback is null.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reportNoOta();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void reportNoOta() {
        if (bleService != null && bleService.serviceCallback != null) {
            try {
                bleService.serviceCallback.onGetOtaInfo(false, new JSONObject().toString(), firmwareFile);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With callOnly true, an existing firmwareFile is not reused and the image is always
     * requested. stageCheck callbacks are sent only when autoUpgrade is set, except for a non-200
     * response, which is always reported as a failure.
     */
    private void downloadFirmware(JSONObject jsonResponse, boolean callOnly) {
        try {
            JSONObject updateInfo = jsonResponse.getJSONObject("updateInfo");
            String url = updateInfo.getString("fwUrl");

            final String md5 = updateInfo.getString("md5");
            if (autoUpgrade)
                bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultNone);

            if (downloading) {
                if (autoUpgrade)
                    bleService.serviceCallback.onGetOtaUpdate(stageCheck, progressHalf);
                return;
            }

            File file = new File(firmwareFile);
            // On this path an existing file is never downloaded again, even when its MD5 differs;
            // the mismatch is only reported.
            if (!callOnly && file.exists() && file.isFile()) {
                if (!HexUtil.fileMd5(file).equalsIgnoreCase(md5)) {
                    if (autoUpgrade)
                        bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultFailure);
                } else {
                    if (autoUpgrade) {
                        // runUpgrade blocks for three seconds before stageCheck success is
                        // reported here.
                        runUpgrade();
                        bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultSuccess);
                    }
                }
                return;
            }

            ApiRequest.fetch(url, new ApiRequest.ByteResponseListener() {
                @Override
                public void onResponse(int code, byte[] data) {
                    try {
                        if (code == HttpURLConnection.HTTP_OK) {
                            logInfo(logTag, "fwUrl onResponse " + data.length);
                            HexUtil.saveBytes(firmwareFile, data);
                            logInfo(logTag, "fwUrl write " + firmwareFile);

                            downloading = false;
                            File file = new File(firmwareFile);
                            String fwMd5 = HexUtil.fileMd5(file);

                            if (!fwMd5.equalsIgnoreCase(md5)) {
                                if (autoUpgrade)
                                    bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultFailure);
                            } else {
                                if (autoUpgrade)
                                    bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultSuccess);

                                // The cache timestamp is set only for a verified image, which
                                // starts the expiry window checked in checkOtaInfo.
                                PrefsStore.put("OTA_TIME" + productCode, System.currentTimeMillis());
                                if (autoUpgrade)
                                    runUpgrade();
                            }
                        } else {
                            downloading = false;
                            bleService.serviceCallback.onGetOtaUpdate(stageCheck, resultFailure);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

            downloading = true;
            logInfo(logTag, "fwUrl " + url);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls setDeviceMode2(1), waits 3 s on the calling thread, disconnects GATT and, 5 s later on
     * handler, starts a scan. The transfer itself begins in startGattOta.
     */
    private void runUpgrade() {
        try {
            bleService.setDeviceMode2(1);
            bleService.serviceCallback.onGetOtaUpdate(stageFetch, resultNone);
            // This blocks whichever thread called downloadFirmware, including the thread that runs
            // its HTTP response handler.
            Thread.sleep(3000);
            bleService.disconnectGatt();
            bleService.serviceCallback.onGetOtaUpdate(stageFetch, resultSuccess);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleService.scanLeDevice(true);
                    try {
                        bleService.serviceCallback.onGetOtaUpdate(stageFlash, resultNone);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, 5000);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole image from firmwareFile into a new session and configures it with 3 retries,
     * packet size 240, window 3, timeout 5, retry delay 6 and start offset 0.
     */
    protected void startGattOta(BluetoothDevice device) {
        try {
            bleService.serviceCallback.onGetOtaUpdate(stageFlash, resultSuccess);
            OtaSession session = new OtaSession(bleService);
            session.setDevice(device);

            session.setFirmwareData(OtaDataReader.readFirmware(firmwareFile));
            session.setRetryCount(3);
            session.setPacketSize(Integer.parseInt("240"));
            session.setWindowSize(3);
            session.setTimeout(5);
            session.setRetryDelay(6);
            session.setStartOffset(0);

            new OtaGattTask(bleService, device, session).execute();

            // stageReboot 0 is reported as soon as execute returns, not when the transfer ends.
            bleService.serviceCallback.onGetOtaUpdate(stageReboot, resultNone);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // This is cleared even when reading the file or a callback failed, so later checks flash
        // automatically only if autoUpgrade is set again.
        autoUpgrade = false;
    }

    public void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

}
