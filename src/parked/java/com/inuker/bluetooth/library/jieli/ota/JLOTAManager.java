/*
 * Connects the OTA library's BluetoothOTAManager to a GATT link that is opened and driven outside
 * this class. Callers push in connection states, MTU changes and received bytes through the
 * handler methods and the init methods. Outgoing bytes go out through JLBleDataManager.
 * getInstance returns one instance, built when InstanceHolder is first used; building it
 * configures the library, chooses the firmware file path and registers the watch and connection
 * callbacks. When the library reports status 1, the init flag is set, the listener is told on the
 * main thread, and a mandatory-update query updates isDeviceInMandatoryUpdate and the DFU flag
 * before queryMandatoryUpdateFinish is posted.
 */
package com.inuker.bluetooth.library.jieli.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.dial.AppUtil;
import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.sender.JLBleDataManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.util.CHexConver;

import java.io.File;
import java.util.Locale;

public class JLOTAManager extends BluetoothOTAManager {

    private static final String TAG = JLOTAManager.class.getSimpleName()+"-杰理-";
    /**
     * Receives the init and query results. It is set by initSDK and cleared by removeInitListener,
     * and each call to it is posted through uiHandler.
     */
    OnOTASDKInitListener listener;

    /**
     * The device and GATT object returned to the library by getConnectedDevice and
     * getConnectedBluetoothGatt. init, initByConnect and initConnection set both;
     * handlerBtDeviceConnection changes only the device.
     */
    private BluetoothDevice mTargetDevice;
    private BluetoothGatt mConnectGatt;
    /**
     * Becomes true when the library reports connection status 1 and false when it reports 0.
     */
    private boolean isJLOTAInitSuccess = false;//OTA SDK 初始化结果
    /**
     * Stays null if BluetoothContext.get() returned null during construction; setReconnectAddr
     * uses it.
     */
    DeviceReConnectManager reConnectManager = null;
    /**
     * Written only by the connection callback's query: true on success and false on error.
     * checkDeviceIsInMandatoryUpdate does not change it.
     */
    public boolean isDeviceInMandatoryUpdate = false;//设备是否需要强制升级
    /**
     * Set true by the watch callbacks for a mandatory upgrade or an unfinished resource update.
     * After a query it is recomputed as isMandatoryUpgrade OR expand mode 1.
     */
    private boolean isJlDeviceDfuModel = false;

    /**
     * This default name is used when no existing .ufw file is found in the OTA directory.
     */
    public static final String OTA_FILE_NAME = "update.ufw";
    public static final String OTA_FILE_SUFFIX = ".ufw";
    public static final String OTA_ZIP_SUFFIX = ".zip";

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread the
     * library calls back on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    public interface OnOTASDKInitListener{
        void onInitSuccess();
        void onInitFailed();
        void queryMandatoryUpdateFinish();
    }

    public static JLOTAManager getInstance() {
        return InstanceHolder.instance;
    }

    //Holder
    public static final class InstanceHolder {
        /**
         * Built with a null config; the config constructor ignores its argument, so this is the
         * same as the no-argument setup.
         */
        static final JLOTAManager instance = new JLOTAManager(null);

        private InstanceHolder() {}
    }

    /**
     * configureOTA runs before reconnectManager is created, so the callbacks are registered during
     * construction whether or not a context is available.
     */
    private JLOTAManager() {
        super(BluetoothContext.get());
        isJLOTAInitSuccess = false;
        configureOTA();

        if (null!=BluetoothContext.get()) {
            reConnectManager = new DeviceReConnectManager(BluetoothContext.get(), this);
        }
    }
    /**
     * config is not used; all the setup comes from the private constructor.
     */
    public JLOTAManager(OtaConfigBase config) {
        this();
    }

    public static String getTag() {
        return TAG;
    }

    //BLE 连接状态转换为杰理OTA库的连接状态
    private int changeConnectStatus(int connectState) {
        // Values not listed, such as STATE_DISCONNECTING, keep the default 0 and reach the library
        // as a disconnect. For example, STATE_CONNECTING (1) becomes 3 and STATE_CONNECTED (2)
        // becomes 1.
        int connectStatus = 0;
        switch (connectState) {
            case BluetoothGatt.STATE_DISCONNECTED:
                connectStatus = 0;//JL-CONNECTION_DISCONNECT
                break;
            case BluetoothGatt.STATE_CONNECTING:
                connectStatus = 3;//JL-CONNECTION_CONNECTING
                break;
            case BluetoothGatt.STATE_CONNECTED:
                connectStatus = 1;//JL-CONNECTION_OK
                break;
        }
        return connectStatus;
    }
    private void configureOTA() {
        //ota 基础配置
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // The library is asked to negotiate MTU starting from 20 and to reconnect on its own. Its
        // built-in device authentication is off, because authentication goes through
        // RcspAuthManager in handlerReceiveDeviceData and init.
        configure.setPriority(0)
                .setNeedChangeMtu(true)
                .setMtu(20).setUseAuthDevice(false).setUseReconnect(true);

        String filePath = AppUtil.createFilePath(BluetoothContext.get(),"hband","jl"+"Ota");
        File file = new File(filePath);
        boolean isCreate = true;
        // mkdir creates only the last directory level. If the parent is missing, isCreate is false
        // and no firmware path is set.
        if (!file.exists()) isCreate = file.mkdir();
        if (isCreate) {
            // When no .ufw file is found, the path falls back to update.ufw inside the same
            // directory.
            String otaFilePath = AppUtil.obtainUpdateFilePath(filePath, OTA_FILE_SUFFIX);
            if (otaFilePath == null) {
                otaFilePath = filePath + "/" + OTA_FILE_NAME;
            }
            BluetoothLog.e(TAG+"otaFilePath = "+otaFilePath);
            configure.setFirmwareFilePath(otaFilePath);
        }
        // The settings are applied to the library even when the directory step failed; in that
        // case the firmware path stays at its default.
        configure(configure);

        //设置表盘事件回调
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {

            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                super.onMandatoryUpgrade(device);
                setJlDeviceDfuModel(true);
            }

            @Override
            public void onResourceUpdateUnfinished(BluetoothDevice device) {
                super.onResourceUpdateUnfinished(device);
                setJlDeviceDfuModel(true);
            }
        });

        //监听OTA库的连接状态
        registerBluetoothCallback(new BtEventCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                super.onConnection(device, status);
                BluetoothLog.e(JLOTAManager.getTag() + "onConnection->device:" + device.toString() + " , status = " + status);
                //JL-CONNECTION_OK
                if (status == 1) {
                    //OTA 连接成功
                    setJLOTAInitSuccess(true);
                    // onInitSuccess is posted before the query starts. Both are queued in order on
                    // the same handler, so it runs before queryMandatoryUpdateFinish.
                    if (listener!=null) {
                        getUiHandler(JLOTAManager.this).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onInitSuccess();
                            }
                        });
                    }
                    BluetoothLog.e(JLOTAManager.getTag() + "-onConnection- -> device:" + device.toString() + " , status = " + status + "=>" + jlStatus2Str(status));

                    //OTA 初始化成功后，可以查询是否需要强制升级
                    queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                        @Override
                        public void onSuccess(TargetInfoResponse targetInfoResponse) {
                            int versionCode = targetInfoResponse.getVersionCode();//版本号
                            String versionName = targetInfoResponse.getVersionName();//版本名
                            String projectCode = targetInfoResponse.getProjectCode();
                            //设备强制升级
                            isDeviceInMandatoryUpdate = true;

                            BluetoothLog.e(JLOTAManager.getTag() + "需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                            // For example, isMandatoryUpgrade false with expand mode 1 still marks
                            // the device as in DFU mode.
                            setJlDeviceDfuModel(targetInfoResponse.isMandatoryUpgrade() || targetInfoResponse.getExpandMode() == 1);
                            if (listener!=null) {
                                getUiHandler(JLOTAManager.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.queryMandatoryUpdateFinish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(BaseError baseError) {
                            //设备不进行强制升级
                            isDeviceInMandatoryUpdate = false;

                            BluetoothLog.e(JLOTAManager.getTag() + "-onError- 不需要强制升级:" + baseError);
                            // Only an error whose code and subcode are both 0 falls back to the
                            // cached getDeviceInfo() to recompute the DFU flag. Other errors leave
                            // the flag unchanged, but the listener is still told the query
                            // finished.
                            if (baseError.getCode() == 0 && baseError.getSubCode() == 0) {
                                TargetInfoResponse deviceInfoResponse = JLOTAManager.this.getDeviceInfo();
                                int versionCode = deviceInfoResponse.getVersionCode();//版本号
                                String versionName = deviceInfoResponse.getVersionName();//版本名
                                String projectCode = deviceInfoResponse.getProjectCode();
                                BluetoothLog.e(JLOTAManager.getTag() + "不需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                                setJlDeviceDfuModel(deviceInfoResponse.isMandatoryUpgrade() || deviceInfoResponse.getExpandMode() == 1);
                            }
                            if (listener!=null) {
                                getUiHandler(JLOTAManager.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.queryMandatoryUpdateFinish();
                                    }
                                });
                            }
                        }
                    });
                } else if (status == 0) {
                    //JL-CONNECTION_DISCONNECT
                    setJLOTAInitSuccess(false);
                    // Statuses other than 0 and 1 (2, 3, 4) fall through both branches and change
                    // neither flag nor the listener.
                    if (listener!=null) {
                        getUiHandler(JLOTAManager.this).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onInitFailed();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * These static helpers take the instance explicitly. The assign methods write the same fields
     * as the setters.
     */
    public static Handler getUiHandler(JLOTAManager jlotaManager) {
        return jlotaManager.uiHandler;
    }

    public static void assignJLOTAInitSuccess(JLOTAManager jlotaManager,boolean val) {
        jlotaManager.isJLOTAInitSuccess = val;
    }

    public static void assignJlDeviceDfuModel(JLOTAManager jlotaManager,boolean val) {
        jlotaManager.isJlDeviceDfuModel = val;
    }

    //手动查询强制升级
    public void checkDeviceIsInMandatoryUpdate() {
        //OTA 初始化成功后，可以查询是否需要强制升级
        queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
            @Override
            public void onSuccess(TargetInfoResponse targetInfoResponse) {
                int versionCode = targetInfoResponse.getVersionCode();//版本号
                String versionName = targetInfoResponse.getVersionName();//版本名
                String projectCode = targetInfoResponse.getProjectCode();
                BluetoothLog.e(JLOTAManager.getTag() + "需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
            }

            @Override
            public void onError(BaseError baseError) {
                BluetoothLog.e(JLOTAManager.getTag() + "-onError- 不需要强制升级:" + baseError);
                if (baseError.getCode() == 0 && baseError.getSubCode() == 0) {
                    TargetInfoResponse deviceInfoResponse = JLOTAManager.this.getDeviceInfo();
                    int versionCode = deviceInfoResponse.getVersionCode();//版本号
                    String versionName = deviceInfoResponse.getVersionName();//版本名
                    String projectCode = deviceInfoResponse.getProjectCode();
                    BluetoothLog.e(JLOTAManager.getTag() + "不需要强制升级->设备版本号:" + versionCode + " , 设备版本名 = " + versionName + " , 设备产品ID = " + projectCode);
                }
            }
        });
    }

    /**
     * Turns the library's connection codes into log labels. changeConnectStatus only ever produces
     * 0, 1 and 3.
     */
    public static String jlStatus2Str(int status) {
        switch (status) {
            case 1:
                return "JL-CONNECTION_OK";
            case 2:
                return "JL-CONNECTION_FAILED";
            case 3:
                return "JL-CONNECTION_CONNECTING";
            case 4:
                return "JL-CONNECTION_CONNECTED";
            case 0:
                return "JL-CONNECTION_DISCONNECT";
        }
        return "JL-Status-unknown";
    }

    /**
     * Turns the platform BluetoothProfile states into log labels for the same log line as
     * jlStatus2Str.
     */
    public static String newStatus2Str(int status) {
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
        }
        return "BLE-Status-unknown";
    }

    //初始化OTA SDK
    private void initByConnect(BluetoothGatt gatt) {
        // gatt must not be null because its device is read immediately. Status 1 is reported
        // directly, without going through changeConnectStatus.
        mConnectGatt = gatt;
        mTargetDevice = gatt.getDevice();
        //JL-CONNECTION_OK
        onBtDeviceConnection(mTargetDevice, 1);
    }

    /**
     * Only logs. The link is opened and closed by the caller, which then reports it through
     * handlerBtDeviceConnection.
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        Log.e(TAG, "=======连接蓝牙:" + device.getName()+"|"+device.getAddress()+"=======");

    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        Log.e(TAG, "=======断开蓝牙:" + device.getName()+"|"+device.getAddress()+"=======");

    }

    /**
     * Returns null until an init path stores a GATT object; a disconnect does not clear it.
     */
    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return mConnectGatt;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mTargetDevice;
    }

    public void handlerBtDeviceConnection(BluetoothDevice device, int newState) {
        // A disconnect clears the device but keeps mConnectGatt. Other states leave the device as
        // it was.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            this.mTargetDevice = null;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.mTargetDevice = device;
        }
        int connectStatus = changeConnectStatus(newState);
        // The same conversion is logged three times: twice through BluetoothLog and once to
        // standard output.
        BluetoothLog.d(TAG+ String.format(Locale.CHINA, "JL-OTA 原连接状态: %d ==> 转换后连接状态: %d%n", newState, connectStatus));
        BluetoothLog.d(TAG+ "JL-OTA 传递连接状态 " + newStatus2Str(newState)+"->"+jlStatus2Str(connectStatus));
        System.out.printf(Locale.getDefault(), "JL-OTA 原连接状态: %d ==> 转换后连接状态: %d%n", newState, connectStatus);
        onBtDeviceConnection(device, connectStatus);
    }

    public void handlerMtuChanged(BluetoothGatt gatt,int mtu,int status) {
        BluetoothLog.d(TAG+"HBand-JL-OTA handlerMtuChanged mtu = "+mtu );
        // Forwards the negotiated MTU to the library, which then uses it for packet sizing.
        this.onMtuChanged(gatt,mtu,status);
    }

    //未通过设备认证时交给认证处理，否则交给OTA库
    public void handlerReceiveDeviceData(BluetoothDevice device, byte[] data) {
        BluetoothLog.d(TAG+ String.format(Locale.CHINA, "HBand-JLFace 是否通过设备认证[%s] 接收到设备[%s]的数据[%s]",
                RcspAuthManager.getInstance().isAuthPass() ? "是" : "否", device, CHexConver.byte2HexStr(data)));
        // Until RcspAuthManager reports a pass, every incoming packet goes to authentication and
        // none reaches the OTA library.
        if (!RcspAuthManager.getInstance().isAuthPass()) {
            RcspAuthManager.getInstance().handleAuthData(device, data);
        } else {
            onReceiveDeviceData(device, data);
        }
    }

    public void initConnection(BluetoothDevice device, BluetoothGatt gatt) {
        BluetoothLog.e(TAG+"JL-OTA 更新连接状态");
        // A null device returns without storing anything; gatt is stored as given, even if null.
        if (null==device) return;
        this.mTargetDevice = device;
        this.mConnectGatt = gatt;
        // STATE_CONNECTED becomes status 1, so this path triggers the same success and query flow
        // as initByConnect.
        this.handlerBtDeviceConnection(device,BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * gatt must not be null. When authentication has not passed, the device and GATT object are
     * stored and authentication starts, but no connection is reported to the library here.
     */
    public void init(BluetoothGatt gatt) {

        mTargetDevice = gatt.getDevice();
        this.mConnectGatt = gatt;

        if (RcspAuthManager.getInstance().isAuthPass()) {
            BluetoothLog.e(TAG+"-init- 初始化杰理OTA库 （已通过设备认证）更新连接状态");

            initByConnect(gatt);

        }else {
            //开始设备认证
            RcspAuthManager.getInstance().startDevAuthByOTAManager(mTargetDevice);
        }


    }

    public void initSDK(OnOTASDKInitListener listener) {
        // The listener is stored before the status-1 report, so the callbacks that report triggers
        // can reach it. The GATT object comes from RcspAuthManager, not from a caller.
        this.listener = listener;
        initByConnect(RcspAuthManager.getInstance().gatt);
    }

    public boolean isJLOTAInitSuccess() {
        return isJLOTAInitSuccess;
    }

    public boolean isJlDeviceDfuModel() {
        return isJlDeviceDfuModel;
    }

    @Override
    public void release() {
        // Only delegates to the library; the fields, listener and registered callbacks are kept.
        super.release();

    }

    public void removeInitListener() {
        this.listener = null;
    }

    /**
     * 通过 JLBleDataManager 异步写入数据
     * @param device       待发送数据到远端的设备
     * @param data         待发送的数据
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // The device argument is ignored and the data is queued for an async write. It returns
        // true without waiting for the write's result.
        JLBleDataManager.getInstance().writeDataByBleAsync(data);
        return true;
    }

    public void setJLOTAInitSuccess(boolean JLOTAInitSuccess) {
        isJLOTAInitSuccess = JLOTAInitSuccess;
    }

    public void setJlDeviceDfuModel(boolean jlDeviceDfuModel) {
        isJlDeviceDfuModel = jlDeviceDfuModel;
    }

    public void setReconnectAddr(String mac) {
        // Strings that are not valid addresses are dropped silently; checkBluetoothAddress also
        // rejects lowercase hex digits.
        if (BluetoothAdapter.checkBluetoothAddress(mac)) {
            reConnectManager.setReconnectAddress(mac);
        }
    }
}
