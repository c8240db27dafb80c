/*
 * Checks a firmware version against the server, downloads any newer image to local storage, and
 * sends it to a Bluetooth device by one of three routes, chosen from the first character of the
 * version string. The flow runs from checkVersion, which posts the current version, to
 * downloadFile, which saves the file and hands it to OTACore, to otaUpdateWithVersion, which
 * records the device MAC and starts AMOTA, OTACore or the DFU service. State is shared through
 * static fields: the activity, the progress listener, the downloaded fileName and otaCore. So init
 * must run before a download completes, and a download must come before an upgrade in the same
 * process. On the OTACore and DFU routes, completion goes to the stored LmOtaProgressListener and
 * clears the saved LAST_MAC.
 */
package com.lm.sdk;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lm.sdk.amota.AmotaUtils;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import com.lm.sdk.inter.ICheckOtaVersion;
import com.lm.sdk.inter.LmOTACallback;
import com.lm.sdk.inter.LmOtaProgressListener;
import com.lm.sdk.inter.VersionCallback;
import com.lm.sdk.library.AppConfig;
import com.lm.sdk.library.constant.Constant;
import com.lm.sdk.library.utils.PreferencesUtils;
import com.lm.sdk.library.utils.ToastUtils;
import com.lm.sdk.mode.VersionBean;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.DfuService;
import com.lm.sdk.utils.FileUtil;
import com.lm.sdk.utils.Logger;
import com.lm.sdk.utils.StringUtils;
import com.galnodor.otalib.ble.OTACallback;
import com.galnodor.otalib.ble.OTACore;
import com.galnodor.otalib.model.PhyDevice;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 固件升级相关
 */
public class OtaApi {

    /**
     * Holds the last activity passed to a check or upgrade call. MsgReceiver and the AMOTA step
     * read it later for strings and context, so it must be set before those run.
     */
    private static Activity mActivity;

    /**
     * Set by otaUpdateWithVersion. Every callback reads it through getOtaProgressListener when an
     * event arrives, so a later upgrade call redirects events from an earlier one.
     */
    private static LmOtaProgressListener lmOtaProgressListener;
    public static LmOtaProgressListener getOtaProgressListener() {
        return lmOtaProgressListener;
    }

    public static Activity getActivity(){
        return mActivity;
    }

    public static void checkCurrentVersionNeedUpdate(String currentVersion,Activity activity,ICheckOtaVersion iCheckOtaVersion){
        // Without a stored token, no request is sent and iCheckOtaVersion is never called.
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))){
            ToastUtils.show("token无效，请调用createToken接口获取");
            return;
        }
        mActivity = activity;
        // checkVersion reports success with an empty string when the firmware is current, and with
        // the new version only after the download has finished. So true here means a newer file is
        // already on disk.
        checkVersion(currentVersion, new VersionCallback() {
            @Override
            public void success(String result) {
                if (iCheckOtaVersion != null){
                    iCheckOtaVersion.checkVersionResult(!TextUtils.isEmpty(result),result);
                }
            }

            @Override
            public void error() {
                if (iCheckOtaVersion != null){
                    iCheckOtaVersion.checkVersionResult(false,"");
                }
            }
        },mActivity);
    }


    /**
     * 检测版本信息
     */
    public static void checkVersion(String currentVersion, VersionCallback versionCallback, Activity activity) {
        // An empty version shows a toast and returns without calling versionCallback.
        if (StringUtils.isEmpty(currentVersion)) {
            ToastUtils.show(activity.getString(R.string.missing_parameter));
            return;
        }
        // The request body is a JSON object holding the version, for example {"version":"2.0.1"}.
        Map<String, Object> map = new HashMap<>();
        map.put("version", currentVersion);
        OkHttpUtils.postString()
                .url(AppConfig.getBaseUrl() + "app/checkDeviceVersion")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        versionCallback.error();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 200 counts. Any other status, or a body that is not
                            // valid JSON, goes to error().
                            if (jsonObject.getInt("status") == 200) {
                                String result = jsonObject.getString("result");
                                //当前已经是最新版本
                                if (TextUtils.isEmpty(result)) {
                                    versionCallback.success("");

                                } else {
                                    // A non-empty result is VersionBean JSON. success is not
                                    // called here but later, by downloadFile once the file has
                                    // arrived.
                                    VersionBean versionBean = new Gson().fromJson(result,VersionBean.class);
                                    //有最新的版本需要更新
                                    downloadFile(versionBean,versionCallback, activity);
                                }

                            } else {
                                versionCallback.error();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            versionCallback.error();
                        }

                    }


                });

    }

    /**
     * Bare name of the last downloaded image, shared with otaUpdateWithVersion and dfuUpData,
     * which rebuild its path through FileUtil.getSDPath. It is null until downloadFile runs.
     */
    public static String fileName;

    /**
     * 下载版本文件
     */
    public static void downloadFile(VersionBean versionBean,VersionCallback versionCallback, Activity activity) {
        String downloadName = versionBean.getFileName();
        // Keeps only the last path segment, so "fw/ring.zip" becomes "ring.zip"; a null name stays
        // null.
        fileName = downloadName == null ? null : new File(downloadName).getName();
        File file = new File(FileUtil.getSDPath(activity,fileName));
        // Deletes any earlier copy so that the download writes a fresh file under the same name.
        if (file.exists()){
            file.delete();
        }
        // The target path is stored before the request starts, so it is saved even if the download
        // later fails.
        saveCurrentDownFilePath(file.getAbsolutePath());
        // FileCallBack writes into the target's parent directory under fileName, so the result
        // lands at the same path that was just cleared.
        OkHttpUtils
                .get()
                .url(versionBean.getDownload())
                .build()
                .execute(new FileCallBack(file.getParentFile().getAbsolutePath(), fileName)
                {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.show("#####", e.getLocalizedMessage());
                        versionCallback.error();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Logger.show("#####", response.getAbsolutePath());
                        // The file is parsed into OTACore before success is reported, so otaCore
                        // must already exist through init.
                        setUpdateFile(response.getAbsolutePath());
                        versionCallback.success(versionBean.getVersion());
                    }

                });
    }

    /**
     * 保存最后一次下载到本地的文件路径
     */
    private static void saveCurrentDownFilePath(String filePath){
        // Both checks open the same private file, "YtFrame". If neither API is initialised, prefs
        // stays null, and the exception from edit() is caught and printed, so nothing is written.
        try {
            SharedPreferences prefs = null;
            //创建私有sp
            if(LmAPI.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            if(LmAPILite.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("DOWN_VERSION_FILE",filePath);
            // commit writes synchronously, so the path is stored by the time the method returns.
            edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清除最后一个连接的mac地址
     */
    public static void clearLastMac(){
        try {
            SharedPreferences prefs = null;
            //创建私有sp
            if(LmAPI.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            if(LmAPILite.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = prefs.edit();
            // The key is overwritten with an empty string rather than removed, so readers see ""
            // after a finished upgrade.
            edit.putString("LAST_MAC","");
            edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void otaUpdateWithCheckVersion(String newVersion, Activity activity, BluetoothDevice currentDevice, int rssi, LmOtaProgressListener progressBar){
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            return;
        }
        mActivity = activity;
        // Uses the same token guard and check as checkCurrentVersionNeedUpdate, but a non-empty
        // result, which is the newly downloaded version, starts the upgrade at once.
        checkVersion(newVersion, new VersionCallback() {
            @Override
            public void success(String result) {
                // checkVersion reports the latest firmware as success with an empty result.
                if (TextUtils.isEmpty(result)) {
                    if (progressBar != null){
                        progressBar.isLatestVersion();
                    }
                    return;
                }
                otaUpdateWithVersion(result,currentDevice,rssi,activity,progressBar);
            }

            @Override
            public void error() {
                // Any check or download failure reaches the listener as error with an empty
                // message.
                if (progressBar != null){
                    progressBar.error("");
                }
            }
        },mActivity);
    }

    /**
     * 用于已知版本号的方式发起ota升级
     */
    public static void otaUpdateWithVersion(String version, BluetoothDevice currentDevice, int rssi, Activity activity, LmOtaProgressListener progressBar){
        //保存当前升级设备的MAC
        try {
            // The device MAC is written to LAST_MAC before any route starts and is cleared only on
            // completion, so after an interrupted upgrade it still names the device.
            SharedPreferences prefs = null;
            //创建私有sp
            if(LmAPI.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            if(LmAPILite.isInit()==true){
                prefs = BaseLmAPi.mApplication.getSharedPreferences("YtFrame",Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("LAST_MAC",currentDevice.getAddress());
            edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
        // These statics must be set before any route starts, because the callbacks below and
        // MsgReceiver read them back through the getters when events arrive.
        lmOtaProgressListener = progressBar;
        mActivity = activity;
        // Only the first character selects the route: "7.0.3" goes to AMOTA, "1.2" or "20.1" goes
        // to OTACore, and anything else, such as "3.0", goes to DFU.
        if (version.startsWith("7")) {//AMOTA
            // Rebuilt from the shared fileName, so it points at the file from the last
            // downloadFile call.
            String outFileStr = FileUtil.getSDPath(mActivity,fileName);
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one. AMOTA is initialised after 2000 ms and started 3000 ms after
            // that.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AmotaUtils.init(outFileStr, currentDevice.getAddress(), getActivity());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AmotaUtils.startAmota(getActivity(),getOtaProgressListener());
                        }
                    },3000);
                }
            },2000);
        }else if (version.startsWith("1") || version.startsWith("2")) {//私有OTA
            BLEUtils.setUpgrade(true);
            startUpdate(currentDevice, rssi, new LmOTACallback() {
                @Override
                public void onProgress(int totalNum, int progress) {
                    if (getOtaProgressListener() != null){
                        getOtaProgressListener().onProgress(progress);
                        // A progress value of 100 or more also reports completion and clears
                        // LAST_MAC, in addition to the onComplete path below.
                        if (progress >= 100){
                            getOtaProgressListener().onComplete();
                            clearLastMac();
                        }

                    }
                }

                @Override
                public void onDeviceStateChange(int state) {

                }

                @Override
                public void onComplete() {
                    // Reached from startUpdate only after OTACore has no devices left.
                    if (getOtaProgressListener() != null){
                        getOtaProgressListener().onComplete();
                        clearLastMac();
                    }
                }
            });
        } else {//用DFU
            // The shared DFU listener forwards only percentages; completion and errors arrive
            // through MsgReceiver, which dfuUpData registers.
            DfuServiceListenerHelper.registerProgressListener(mActivity, mDfuProgressListener);
            dfuUpData(currentDevice.getAddress(), currentDevice.getName(), mActivity);
        }
    }

    /**
     * Set by init(Application). setUpdateFile, isUpgrade and startUpdate all dereference it, so
     * init must run first.
     */
    public static OTACore otaCore;

    public static void init(Application app){
        otaCore = OTACore.getInstance(app);
    }

    public static void setUpdateFile(String otaFilePath) {
        // Parsing happens when the download finishes, so startUpdate uses whichever image was
        // parsed last.
        otaCore.parseFile(otaFilePath);
    }


    public static boolean isUpgrade() {
        return otaCore.isUpgrade();
    }

    //固件升级
    public static void startUpdate(BluetoothDevice bluetoothDevice, int rssi, LmOTACallback otaCallback) {
        //设置OTA设备
        List<PhyDevice> otaDevice = new ArrayList<>();
        // The upgrade list always holds this one device, wrapped together with the given rssi.
        PhyDevice phyOTADevice = new PhyDevice(bluetoothDevice, false, rssi);
        otaDevice.add(phyOTADevice);
        otaCore.setDevicesConnectFirst(otaDevice);
        //设置OTA连接回调
        otaCore.setOtaCallback(new OTACallback() {
            @Override
            public void onProgress(int totalNum, int progress) {
                otaCallback.onProgress(totalNum, progress);
            }

            @Override
            public void onDeviceStateChange(int state) {
                otaCallback.onDeviceStateChange(state);
            }

            @Override
            public void onComplete(int success, PhyDevice updateSuccessDevice) {
                // Each finished device is removed. The upgrade flag is reset and completion
                // forwarded only once the list is empty, so with a single device this happens
                // once.
                otaCore.getDevices().remove(updateSuccessDevice);
                if (otaCore.getDevices().size() == 0) {
                    otaCore.setUpgrade(false);
                    otaCallback.onComplete();
                    clearLastMac();
                }
            }
        });
        otaCore.setShouldDisconnected(true);
        //执行固件升级
        OTACore.startUpgrade();
    }


    /**
     * Logs each DFU stage. onProgressChanged is the only method that passes anything, the percent
     * value, on to the stored progress listener.
     */
    private static final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            super.onDeviceConnecting(deviceAddress);
            Log.e("RxBaseActivity", "onDeviceConnecting = " + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            super.onDeviceConnected(deviceAddress);
            Log.e("RxBaseActivity", "onDeviceConnected = " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            super.onDfuProcessStarting(deviceAddress);
            Log.e("RxBaseActivity", "onDfuProcessStarting = " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            super.onDfuProcessStarted(deviceAddress);
            Log.e("RxBaseActivity", "onDfuProcessStarted = " + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            super.onEnablingDfuMode(deviceAddress);
            Log.e("RxBaseActivity", "onEnablingDfuMode = " + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            Log.e("RxBaseActivity", "onProgressChanged = " + percent);
            if (getOtaProgressListener() != null){
                getOtaProgressListener().onProgress(percent);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            super.onFirmwareValidating(deviceAddress);
            Log.e("RxBaseActivity", "onFirmwareValidating = " + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            super.onDeviceDisconnecting(deviceAddress);
            Log.e("RxBaseActivity", "onDeviceDisconnecting = " + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            super.onDeviceDisconnected(deviceAddress);
            Log.e("RxBaseActivity", "onDeviceDisconnected = " + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            Log.e("RxBaseActivity", "onDfuCompleted = " + deviceAddress);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            super.onDfuAborted(deviceAddress);
            Log.e("RxBaseActivity", "onDfuAborted = " + deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            Log.e("RxBaseActivity", "onError = " + message);
        }
    };



    /**
     * dfu方式ota
     */
    private static void dfuUpData(String mac, String deviceName, Activity activity) {
        // Depends on the shared fileName, so a downloadFile call must come earlier in this
        // process. If the file is missing, a toast is shown and nothing starts.
        String newFilePath = FileUtil.getSDPath(activity,fileName);
        Log.d("dfuUpData:","dfuUpData:"+newFilePath);
        File file = new File(newFilePath);
        if (!file.exists()){
            ToastUtils.show(R.string.dfu_updata_file);
            return;
        }
        // Retries up to three times and does not keep the bond after the upgrade; packet receipt
        // notifications are turned off.
        DfuServiceInitiator starter = new DfuServiceInitiator(mac)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setNumberOfRetries(3)
                .setPacketsReceiptNotificationsEnabled(false)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The downloaded file is passed as the zip package, both as a Uri and as a path.
        starter.setZip(Uri.fromFile(new File(newFilePath)), newFilePath);

        final int currentApiVersion = Build.VERSION.SDK_INT;
        DfuServiceInitiator.createDfuNotificationChannel(mActivity);

        starter.start(mActivity, DfuService.class);

        // Each call creates and registers a new receiver for "com.smart.bing.RECEIVER" broadcasts,
        // whose progress extra MsgReceiver decodes.
        msgReceiver = new MsgReceiver(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.smart.bing.RECEIVER");
        // On API level S and higher the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (currentApiVersion >= Build.VERSION_CODES.S){
            mActivity.registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            mActivity.registerReceiver(msgReceiver, filter);
        }
    }

    /**
     * Holds only the most recently registered receiver.
     */
    private static MsgReceiver msgReceiver;
    /**
     * Dfu升级广播接收器
     */
    public static class MsgReceiver extends BroadcastReceiver {
        /**
         * The only public constructor; the marker argument is ignored, and dfuUpData passes null.
         */
        public MsgReceiver(ConstructorMarker marker) {
            this();
        }

        private MsgReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and falls through to the final branch as 0% progress.
            int timeInt = intent.getIntExtra("progress", 0);

            // -7 is the only code reported to the listener as an error.
            if (timeInt == -7) {
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state7));
                if (getOtaProgressListener() != null) {
                    getOtaProgressListener().error(getActivity().getString(R.string.dfu_updata_state7));
                }
            } else if (timeInt == -6) {
                // -6 reports completion and clears LAST_MAC, reading the listener at the moment
                // the broadcast arrives.
                if (getOtaProgressListener() != null) {
                    getOtaProgressListener().onComplete();
                    clearLastMac();
                }
            } else if (timeInt == -5) {
                // Codes -5 through -1 are only logged, each with its own string resource.
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state5));
            } else if (timeInt == -4) {
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state4));
            } else if (timeInt == -3) {
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state3));
            } else if (timeInt == -2) {
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state2));
            } else if (timeInt == -1) {
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state1));
            } else {
                // Any other value, such as 42, is logged as the state string followed by "42%..."
                // and is not forwarded; the listener gets percentages from the DFU progress
                // listener instead.
                Log.e("MsgReceiver",getActivity().getString(R.string.dfu_updata_state)+timeInt + "%...");
            }

        }
    }

}
