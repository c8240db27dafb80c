/*
 * Drives a firmware upgrade through JLOTAManager and handles the reconnect the device asks for
 * partway through. startOTA, or checkInit2StartOTA when the SDK still needs initialising, unzips
 * the package, finds the first .ufw file and passes it to otaFirmware. otaFirmware starts the
 * upgrade and forwards start, progress, success and failure to the caller's listener. On a
 * reconnect request it derives a new address from the old one, scans for it with BLEScanner, and
 * connectDfuLangDevice connects, enables notifications and requests a larger MTU. The static flags
 * and the stored addresses are shared state that release resets when an upgrade ends.
 */
package com.inuker.bluetooth.library.jieli.ota;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_fatfs.utils.ZipUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class JLOTAHolder {
    public static final String TAG = JLOTAHolder.class.getSimpleName();
    /**
     * Static, so other code can read it without the instance; it is set true at upgrade start and
     * during reconnect, and only release sets it back to false.
     */
    public static boolean isOTAUpgrading = false;//OTA升级中
    public static boolean isReconnect = false;//断开重连
    private String address;
    private String dfuLangAddress = "";//断开重连地址
    /**
     * Set once the derived address is seen during the scan; onStopScan checks it, so a device
     * already found is not connected a second time from the timeout path.
     */
    private boolean isFindDFULangDevice = false;
    public boolean hasCallReconnect = false;
    private OnJLDeviceOTAListener listener;
    BluetoothClient mClient;

    /**
     * 16-bit UUIDs AE00, AE01 and AE02 expanded with the standard Bluetooth base UUID; the service
     * and notify ones are used in connectDfuLangDevice.
     */
    public static final UUID JL_BLE_UUID_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB");
    public static final UUID JL_BLE_UUID_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB");
    public static final UUID JL_BLE_UUID_NOTIFICATION = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB");

    public interface OnJLDeviceOTAListener {
        void onOTAStart();
        void onProgress(float progress);
        void onOTAFailed(BaseError baseError);
        void onOTASuccess();
        void onNeedReconnect(String oldAddress, String newAddress, boolean reconnect);
        void onDFULangConnectSuccess(String address);
        void onDFULangConnectFailed(String address);
    }

    public static final class InstanceHolder {
        static final JLOTAHolder instance = new JLOTAHolder();

        private InstanceHolder() {
        }
    }

    public static JLOTAHolder getInstance() {
        return InstanceHolder.instance;
    }

    private JLOTAHolder(){
    }

    private void connectDfuLangDevice(final String dfuLangAddress) {
        // Connection uses a retry count of 3 with a 30 s timeout, and service discovery a retry
        // count of 3 with a 20 s timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(30 * 1000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20 * 1000)
                .build();
        // The client is created lazily on the first reconnect and then reused for the notify and
        // MTU calls that follow.
        if (mClient == null){
            mClient = new BluetoothClient(BluetoothContext.get());
        }
        mClient.connect(dfuLangAddress, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                if (code == REQUEST_SUCCESS) {
                    if (listener != null)listener.onDFULangConnectSuccess(dfuLangAddress);
                    // After connecting to the new address, the stored authentication state is set
                    // to not passed, so checks of isAuthPass, such as the one in
                    // checkInit2StartOTA, treat this link as not yet authenticated.
                    RcspAuthManager.getInstance().setAuthPass(false);
                    // The steps run strictly in order: notifications on the AE02 characteristic
                    // are enabled first, and the MTU is requested only if that succeeds. Incoming
                    // notify data is ignored here.
                    mClient.notify(dfuLangAddress, JL_BLE_UUID_SERVICE, JL_BLE_UUID_NOTIFICATION, new BleNotifyResponse() {
                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {
                        }

                        @Override
                        public void onResponse(int code) {
                            if (code == REQUEST_SUCCESS) {
                                Log.i(TAG, "杰理通知打开成功->申请MTU");
                                // 247 is the requested MTU; the value granted comes back in data
                                // and is only logged.
                                mClient.requestMtu(dfuLangAddress, 247, new BleMtuResponse() {
                                    @Override
                                    public void onResponse(int code, Integer data) {
                                        if (code == REQUEST_SUCCESS) {
                                            Log.i(TAG, "MTU申请成功 mtu = " + data);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    if (listener != null)listener.onDFULangConnectFailed(dfuLangAddress);
                }
            }
        });
    }

    /**
     * 处理OTA升级的逻辑
     * @param strOTAFilePath OTA升级文件路径，ota.ufw
     */
    private void otaFirmware(String strOTAFilePath, OnJLDeviceOTAListener listener) {
        // The field is what connectDfuLangDevice reports to. The callbacks below capture the
        // parameter instead, so removeOTAListener silences only the DFU connect callbacks, not the
        // upgrade ones.
        this.listener = listener;
        final String filePath = strOTAFilePath;
        JLOTAManager.getInstance().getBluetoothOption().setFirmwareFilePath(filePath);
        // This callback only calls the base implementation and adds no behaviour of its own.
        JLOTAManager.getInstance().registerBluetoothCallback(new BtEventCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                super.onConnection(device, status);
            }
        });
        JLOTAManager.getInstance().startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                Log.d(TAG, "-onStartOTA- 开始OTA升级");
                isOTAUpgrading = true;
                listener.onOTAStart();
            }

            @Override
            public void onProgress(int type, float progress) {
                Log.d(TAG, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);
                listener.onProgress(progress);
            }

            @Override
            public void onStopOTA() {
                JL_Log.e(TAG, "-otaFirmware- :: onStopOTA");
                // A normal end of the upgrade is reported as success before the state is cleared
                // and the firmware file is deleted.
                listener.onOTASuccess();
                release();
                //删除文件
                if (filePath != null) {
                    FileUtil.deleteFile(new File(filePath));
                }
            }

            @Override
            public void onCancelOTA() {
                // Like onStopOTA and onError, cancelling calls release, so the static flags are
                // cleared after a cancel.
                release();
                listener.onOTAFailed(new BaseError(153, "Ota upgrade is canceled"));
                //删除文件
                FileUtil.deleteFile(new File(filePath));
            }

            @Override
            public void onError(BaseError baseError) {
                Log.e(TAG, "-otaFirmware- :: onError, baseError = " + baseError);
                // State is cleared before the listener runs, so a listener that reacts by starting
                // a new upgrade sees the flags already reset.
                release();
                listener.onOTAFailed(baseError);
                //删除文件
                if (filePath != null) {
                    FileUtil.deleteFile(new File(filePath));
                }
            }

            @Override
            public void onNeedReconnect(String address, boolean reconnect) {
                //杰理手表杰理OTA升级重连
                isOTAUpgrading = true;
                // hasCallReconnect stays true until release clears it.
                hasCallReconnect = true;
                JLOTAHolder.this.address = address;
                // The derivation below adds 1 to the last address byte. For example,
                // AA:BB:CC:DD:EE:10 has last byte 0x10; adding 1 gives 0x11, so the new address is
                // AA:BB:CC:DD:EE:11.
                byte[] mac_addr = BluetoothUtil.addressCovertToByteArray(address);
                //old mac 地址最后一字节加1
                int new_code = CHexConver.byteToInt(mac_addr[mac_addr.length - 1]) + 1;
                //new mac 地址
                mac_addr[mac_addr.length - 1] = CHexConver.intToByte(new_code);
                JLOTAHolder.this.dfuLangAddress = BluetoothUtil.hexDataCovetToAddress(mac_addr);

                Log.d(TAG, "-onNeedReconnect- 【重新开始连接DFULang 设备】 old mac = " + address
                        + " , new mac = " + dfuLangAddress);
                //根据新的MAC 去进行扫描连接
                JLOTAManager.getInstance().setReconnectAddr(JLOTAHolder.this.dfuLangAddress);
                // reconnect is always passed to the listener as true, whatever value the SDK
                // supplied.
                listener.onNeedReconnect(JLOTAHolder.this.address, dfuLangAddress, true);
                scanDfuLang2Connected(dfuLangAddress);
            }
        });
    }

    /**
     * Scans for the derived address and connects when it is seen. If the scan times out without
     * finding it, it connects to the address directly.
     */
    private void scanDfuLang2Connected(final String dfuLangAddress) {
        // The found flag is reset and the target address is given to JLOTAManager before the null
        // check, so a null address still marks the upgrade as running but starts no scan.
        isFindDFULangDevice = false;
        JLOTAManager.getInstance().setReconnectAddr(dfuLangAddress);
        isOTAUpgrading = true;
        Log.d(TAG, "-scanDfuLang2Connected- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
        if (dfuLangAddress == null) return;

        // initBLE runs on every call so that the scanner's handler and adapter exist before
        // scanning. The listener set next replaces any earlier one on the shared scanner.
        BLEScanner.getInstance().initBLE(BluetoothContext.get());
        BLEScanner.getInstance().setListener(new BLEScanner.OnBLEDeviceScanListener(){

            @Override
            public void onStartScan() {
                isFindDFULangDevice = false;
                Log.d(TAG, "-onStartScan- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
            }

            @Override
            public void onStopScan(List<BluetoothDevice> arrayList) {
                Log.d(TAG, "-onStopScan- 【搜索并连接DFULang设备】 dfuLangAddress = " + dfuLangAddress);
                // Reached either from the SCAN_TIME timeout or from the stop in onDeviceFound; the
                // flag tells the two apart, so only the timeout path connects here.
                if (!isFindDFULangDevice){
                    Log.d(TAG, "#######################没有搜索到设备直接连接设备 dfuLangAddress = " + dfuLangAddress);
                    connectDfuLangDevice(dfuLangAddress);
                    isReconnect = true;
                }

            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                String strDevice = "device [name = " + device.getName() + " , address = " + device.getAddress() + "]";
                Log.d(TAG, "-onDeviceFound- 【搜索并连接DFULang设备】 " + strDevice);
                //找到对应的设备
                String address = device.getAddress();
                // Exact, case-sensitive string comparison, so the derived address has to match the
                // form getAddress returns.
                if (address.equals(dfuLangAddress)){
                    // The flag is set before the scan is stopped because stopScanBluetoothDevice
                    // calls onStopScan at once, and that callback must already see the device as
                    // found.
                    isFindDFULangDevice = true;
                    BLEScanner.getInstance().stopScanBluetoothDevice();
                    //连接设备
                    connectDfuLangDevice(dfuLangAddress);
                    isReconnect = true;
                    Log.d(TAG,"===杰理OTA,找到设备重连===");
                }
            }
        });
        BLEScanner.getInstance().startScanBluetoothDevice();
    }

    /**
     * 检查是否可以进行OTA升级
     */
    public void checkInit2StartOTA(final String filePath, final OnJLDeviceOTAListener listener) {
        //SDK初始化后才能升级
        if (RcspAuthManager.getInstance().isAuthPass() && JLOTAManager.getInstance().isJLOTAInitSuccess()){
            Log.d(TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
            // With authentication and SDK init both done, the upgrade starts at once; otherwise it
            // waits for onInitSuccess.
            startOTA(filePath, listener);
        } else {
            JLOTAManager.getInstance().initSDK(new JLOTAManager.OnOTASDKInitListener() {
                @Override
                public void onInitSuccess() {
                    startOTA(filePath, listener);//初始化成功后进行OTA升级
                }

                @Override
                public void onInitFailed() {
                    // A failed init and the end of the mandatory-update query both remove the init
                    // listener without starting the upgrade.
                    JLOTAManager.getInstance().removeInitListener();
                }

                @Override
                public void queryMandatoryUpdateFinish() {
                    JLOTAManager.getInstance().removeInitListener();
                }
            });
        }
    }

    /**
     * 检查杰理OTA库是否已初始化，未初始化则进行初始化
     */
    public void checkOtaInit() {
        // Same check as checkInit2StartOTA, but a successful init starts nothing.
        if (RcspAuthManager.getInstance().isAuthPass() && JLOTAManager.getInstance().isJLOTAInitSuccess()){
            Log.d(TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
        } else {
            JLOTAManager.getInstance().initSDK(new JLOTAManager.OnOTASDKInitListener() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFailed() {
                    JLOTAManager.getInstance().removeInitListener();
                }

                @Override
                public void queryMandatoryUpdateFinish() {
                    JLOTAManager.getInstance().removeInitListener();
                }
            });
        }
    }

    /**
     * 处理OTA升级事件
     * @param filePath OTA升级包路径
     * @param listener 升级监听器
     */
    public void startOTA(final String filePath, OnJLDeviceOTAListener listener) {
        //检查设备状态 是否是OTA模式
        if (JLOTAManager.getInstance().isOTA()) return;
        // Only .zip paths are handled. Any other path returns without starting or reporting
        // anything, as does the case where an OTA is already in progress.
        String strOTAFilePath = filePath;

        if (strOTAFilePath.endsWith(".zip")) {
            // The archive is extracted into its own folder; for example /data/fw/ota.zip gives
            // dirPath /data/fw. fileName is only logged.
            final String dirPath = strOTAFilePath.substring(0, strOTAFilePath.lastIndexOf("/"));
            String fileName = strOTAFilePath.replace(dirPath + File.separator, "").trim();
            Log.d(TAG, "startOTA==================dirPath : " + dirPath);
            Log.d(TAG, "startOTA==================fileName : " + fileName);
            //开始解压 OTA文件
            try {
                ZipUtil.unZipFolder(strOTAFilePath, dirPath);
                // Takes the first .ufw file found by a depth-first search of that folder; if none
                // is found, no upgrade is started.
                String file = obtainUpdateFilePath(dirPath, ".ufw");
                Log.d(TAG, "==================unZipFolder : " + file);
                //删除 res.ori文件
                File file2Delete = new File(dirPath + "/res.ori");
                if (file2Delete.exists()) {
                    FileUtil.deleteFile(file2Delete);
                }
                //升级
                if (file != null) {
                    otaFirmware(file, listener);
                }
            } catch (Exception e) {
                // Errors from extraction or the search are only printed; no listener method is
                // called.
                e.printStackTrace();
            }
        }
    }

    /**
     * Depth-first search. A file matches when its path ends with endWidt, and a directory returns
     * the first match among its entries in listFiles order, which File does not define. A null
     * path, a missing path or a directory with no match gives null.
     */
    public static String obtainUpdateFilePath(String path, String endWidt){
        String updatePara = null;
        if(path == null)
            return null;
        File file = new File(path);
        if(!file.exists())
            return updatePara;
        if(file.isFile()){
            if(path.endsWith(endWidt)){
                return path;
            }else {
                return null;
            }
        }else if(file.isDirectory()){
            File[] files = file.listFiles();
            if(files != null) {
                for (File f : files) {
                    updatePara = obtainUpdateFilePath(f.getPath(), endWidt);
                    if (updatePara != null) {
                        return updatePara;
                    }
                }
            }
        }
        return updatePara;
    }

    /**
     * 释放OTA状态
     */
    public void release() {
        // The listener is not cleared here; removeOTAListener does that separately.
        isOTAUpgrading = false;
        isReconnect = false;
        hasCallReconnect = false;
        isFindDFULangDevice = false;
        address = null;
        dfuLangAddress = null;

    }

    public void removeOTAListener(){
        listener = null;
    }

}
