/*
 * Runs device authentication as a queued BLE request. processRequest fails at once in status 0,
 * completes with 0 if RcspAuthManager already reports a pass, and otherwise starts authentication
 * with the worker's GATT and device. After a successful handshake it makes sure the OTA SDK is
 * initialized before finishing, so completion can come from RcspAuthManager's listener or from
 * JLOTAManager's init listener. mWorker must be a BleConnectWorker.
 */
package com.inuker.bluetooth.library.connect.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.inuker.bluetooth.library.connect.BleConnectWorker;
import com.inuker.bluetooth.library.connect.response.BleGeneralResponse;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager;
import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

//杰理设备认证
public class BleJLDeviceAuthRequest extends BleRequest {
    private static final String TAG=BleJLDeviceAuthRequest.class.getSimpleName()+"-杰理-";
    /**
     * Set from the watch system init code, true only for 0, or through setFileSystemInit.
     */
    private boolean isJLFileSystemInit=false;

    public BleJLDeviceAuthRequest(BleGeneralResponse response){
        super(response);
    }

    /**
     * The auth listener posts its result onto mHandler. The watch callback is registered before
     * WatchManager.init is called, so it is in place for the file system init result, and on code
     * 0 it loads the watch dial list. The RcspAuthManager listener set here stays until it is
     * replaced.
     */
    private void startDeviceAuth() {
        RcspAuthManager.getInstance().init(getGatt());
        RcspAuthManager.getInstance().setRcspAuthListener(new RcspAuthManager.RcspAuthListener() {
            @Override
            public void onRcspAuthSuccess() {
                Log.e(TAG, "杰理设备认证-->成功");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestCompleted(0);
                    }
                });
            }

            @Override
            public void onRcspAuthFailed() {
                Log.e(TAG, "杰理设备认证-->失败");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestCompleted(-1);
                    }
                });
            }
        });

        Log.e(TAG, "STEP.1-【START】==============================开始设备认证==============================" + " registerOnWatchCallback");
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                Log.e(TAG, "STEP.3-【START】==============================系统初始化回调==============================");
                Log.e(TAG, "杰理文件系统初始化==============================code = " + code);
                isJLFileSystemInit = (code == 0);
                if (isJLFileSystemInit) {
                    Log.e(TAG, "杰理文件系统初始化成功");
                    Log.e(TAG, "STEP.3-【E N D】==============================系统初始化成功==============================");
                    Log.e(TAG, "杰理文件系统初始化成功------->开始获取文件列表");
                    JLWatchFaceManager.getInstance().initWatchServiceDials();
                } else {
                    Log.e(TAG, "杰理文件系统初始化失败");
                    Log.e(TAG, "STEP.3-【E N D】==============================系统初始化失败==============================");
                }
            }

            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                super.onMandatoryUpgrade(device);
                Log.e("Test1", "onMandatoryUpgrade");
            }

            @Override
            public void onResourceUpdateUnfinished(BluetoothDevice device) {
                super.onResourceUpdateUnfinished(device);
                Log.e("Test1", "onResourceUpdateUnfinished");
            }
        });

        Log.e(TAG, "==============================开始设备认证==============================");
        WatchManager.getInstance().init(getDevice());
    }

    /**
     * On success, this completes with 0 straight away if both the auth flag and the OTA SDK are
     * ready. Otherwise it initializes the OTA SDK and completes with 0 when the SDK init fails or
     * when its mandatory update query finishes; onInitSuccess alone does not complete. These
     * callbacks call onRequestCompleted on whatever thread delivers them instead of posting to
     * mHandler.
     */
    private void startOnlyDeviceAuth() {
        // getGatt must return a non-null gatt, because init reads the device from it.
        RcspAuthManager.getInstance().init(getGatt());
        RcspAuthManager.getInstance().startAuth(getDevice(), new RcspAuthManager.RcspAuthListener() {
            @Override
            public void onRcspAuthSuccess() {
                Log.e(TAG, "杰理设备认证-->成功");
                if(RcspAuthManager.getInstance().isAuthPass() && JLOTAManager.getInstance().isJLOTAInitSuccess()) { //设备认证通过 且 杰理OTA动态库已初始化
                    Log.d(TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
                    onRequestCompleted(0);
                }else{
                    JLOTAManager.getInstance().initSDK(new JLOTAManager.OnOTASDKInitListener() {
                        @Override
                        public void onInitSuccess() {
                        }
                        @Override
                        public void onInitFailed() {
                            // The init listener is dropped first, and the request still completes
                            // with 0 because device authentication has already passed.
                            JLOTAManager.getInstance().removeInitListener();
                            onRequestCompleted(0);
                        }
                        @Override
                        public void queryMandatoryUpdateFinish() {
                            onRequestCompleted(0);
                        }
                    });
                }
            }

            @Override
            public void onRcspAuthFailed() {
                Log.e(TAG, "杰理设备认证-->失败");
                onRequestCompleted(-1);
            }
        });
    }

    public BluetoothGatt getGatt() {
        return getRealBleWorker().getBluetoothGatt();
    }

    public BluetoothDevice getDevice() {
        return getRealBleWorker().getBluetoothDevice();
    }

    /**
     * Throws ClassCastException if mWorker is not a BleConnectWorker; both getters above go
     * through this cast.
     */
    public BleConnectWorker getRealBleWorker(){
        return (BleConnectWorker) mWorker;
    }

    @Override
    public void processRequest() {
        Log.e(TAG, "杰理设备认证 -- processRequest : " + getCurrentStatus());
        // Only statuses 0 and 19 are handled; any other status returns without calling
        // onRequestCompleted.
        switch (getCurrentStatus()) {
            case 0:
                onRequestCompleted(-1);
                break;
            case 19: //可以读写了
                // The pass flag lives in the RcspAuthManager singleton, so an earlier successful
                // auth, including one from the OTA or watch paths, skips the handshake.
                if(RcspAuthManager.getInstance().isAuthPass()){
                    Log.e(TAG, "杰理设备认证已通过");
                    onRequestCompleted(0);
                }else {
                    startOnlyDeviceAuth();//开始设备认证
                }
                break;
        }
    }

    /**
     * These static accessors read or overwrite the flag of the given request instance; a null
     * request throws NullPointerException.
     */
    public static boolean getFileSystemInit(BleJLDeviceAuthRequest request) {
        return request.isJLFileSystemInit;
    }

    public static void setFileSystemInit(BleJLDeviceAuthRequest request, boolean fileSystemInitFlag) {
        request.isJLFileSystemInit = fileSystemInitFlag;
    }

    public static String getTag() {
        return TAG;
    }
}
