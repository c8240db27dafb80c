/*
 * Wraps one RcspAuth handshake object in a lazily created singleton that serves as both its result
 * listener and its transport. Outgoing auth bytes are queued on JLBleDataManager, and device
 * replies must be passed to handleAuthData for the handshake to progress. On success it sets
 * isAuthPass, then, unless started through startAuth, reports the connection to the OTA or watch
 * library according to isOTAOpt, and finally calls the single listener. On failure it only clears
 * the flag and calls the listener.
 */
package com.inuker.bluetooth.library.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.inuker.bluetooth.library.jieli.dial.WatchManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.inuker.bluetooth.library.jieli.sender.JLBleDataManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.util.CHexConver;

public class RcspAuthManager implements RcspAuth.OnRcspAuthListener, RcspAuth.IRcspAuthOp {
    public static final String TAG = RcspAuthManager.class.getSimpleName()+"-杰理-";
    /**
     * True only after onAuthSuccess. It is cleared by initRcsp, by each start method and by
     * onAuthFailed, and setAuthPass can overwrite it.
     */
    private boolean isAuthPass=false;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    private RcspAuthListener listener;
    private RcspAuth mRcspAuth;
    /**
     * Set true by startAuth and false by the other two start methods. It keeps its value until the
     * next start call and decides whether onAuthSuccess notifies a library.
     */
    private boolean isJustDeviceAuth=false;
    /**
     * Read only when isJustDeviceAuth is false; its default of false selects the watch library.
     */
    private boolean isOTAOpt;

    private RcspAuthManager(){
        initRcsp();
    }

    /**
     * Builds a fresh RcspAuth with this object as both listener and operation, dropping the old
     * one, and clears the pass flag.
     */
    private void initRcsp() {
        isAuthPass =false;
        if(mRcspAuth !=null){
            mRcspAuth =null;
        }
        mRcspAuth =new RcspAuth(this,this);
    }

    public static RcspAuthManager getInstance(){
        return RcspAuthManagerHolder.getInstance();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public boolean isAuthPass() {
        return isAuthPass;
    }

    public void setAuthPass(boolean authPass) {
        isAuthPass = authPass;
    }

    /**
     * gatt must be non-null because the device is read from it.
     */
    public void init(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.device=gatt.getDevice();
    }

    /**
     * Only one listener is held. startAuth replaces it, while the two manager start methods keep
     * whichever listener was set last.
     */
    public void setRcspAuthListener(RcspAuthListener rcspAuthListener) {
        this.listener=rcspAuthListener;
    }

    @Override
    public void onAuthSuccess(BluetoothDevice device) {
        BluetoothLog.d(TAG+"-onAuthSuccess- 设备认证通过 【 name = "+device.getName()+" , address = "+device.getAddress()+" 】");

        Log.e(TAG, "STEP.1-【E N D】 -onAuthSuccess-==============================设备认证通过==============================");
        isAuthPass=true;

        if (!isJustDeviceAuth) {
            if (isOTAOpt) {
                BluetoothLog.d(TAG+"-onAuthSuccess- 设备认证通过 更新OTA库连接状态");
                Log.e(TAG, "==============================更新OTA库连接状态==============================");
                JLOTAManager.getInstance().onBtDeviceConnection(device, 1);
            } else {
                BluetoothLog.d(TAG+"-onAuthSuccess- 设备认证通过 更新Watch库连接状态");
                Log.e(TAG, "==============================更新Watch库连接状态==============================");
                Log.e(TAG, "STEP.2-【START】==============================更新Watch库连接状态==============================");
                WatchManager.getInstance().notifyBtDeviceConnection(device, 1);
            }
        }

        // Read once into a local so the null check and the call use the same reference.
        RcspAuthListener listener = this.listener;
        if(listener!=null){
            listener.onRcspAuthSuccess();
        }
    }

    @Override
    public void onAuthFailed(BluetoothDevice device, int code, String msg) {
        BluetoothLog.d(TAG+"-onAuthSuccess- 设备认证失败 【 name = "+device.getName()+" , address = "+device.getAddress()+" 】 code = "+code+" , msg = "+msg);

        isAuthPass=false;

        Log.e(TAG, "STEP.2==============================设备认证失败==============================");
        RcspAuthListener listener = this.listener;
        if(listener!=null){
            listener.onRcspAuthFailed();
        }
    }

    @Override
    public void onInitResult(boolean init) {
        BluetoothLog.d(TAG+"-onInitResult-  设备认证 初始化结果 = "+init);
    }

    @Override
    public boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data) {
        Log.e(TAG, "STEP.1....."+"==========>>>-sendAuthDataToDevice- 发送设备认证数据 : "+ CHexConver.byte2HexStr(data));
        JLBleDataManager.getInstance().writeDataByBleAsync(data);
        return true;
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if(mRcspAuth !=null) {
            mRcspAuth.handleAuthData(device, data);
        }
    }

    public interface RcspAuthListener{
        void onRcspAuthSuccess();
        void onRcspAuthFailed();
    }

    /**
     * The order is: initRcsp replaces RcspAuth and clears the flag, the fields and listener are
     * set before the handshake, and stopAuth is called on the device just before startAuth.
     */
    public void startAuth(BluetoothDevice device, RcspAuthListener listener) {
        initRcsp();
        this.device=device;
        isJustDeviceAuth=true;//是否仅设备认证
        this.listener=listener;
        mRcspAuth.stopAuth(device,false);
        Log.e(TAG, "STEP.1....."+"==========>>>-RcspAuth.startAuth(device)- 调用设备认证 ");
        mRcspAuth.startAuth(device);
    }

    /**
     * Unlike startAuth, this reuses the existing RcspAuth and listener, so a listener left from an
     * earlier startAuth or setRcspAuthListener still receives this result.
     */
    public void startDevAuthByOTAManager(BluetoothDevice device){
        BluetoothLog.d(TAG+"-startDevAuthByOTAManager- 开始设备认证 【通过杰理OTA库调用】");
        Log.e(TAG, "STEP.1....."+"==========>>>-RcspAuth.startAuth(device)- 开始设备认证 【通过杰理OTA库调用】 ");
        isAuthPass=false;
        this.device=device;
        isOTAOpt=true;
        isJustDeviceAuth=false;
        mRcspAuth.stopAuth(device,false);
        mRcspAuth.startAuth(device);
    }

    public void startDevAuthByWatchManager(BluetoothDevice device) {
        BluetoothLog.d(TAG+"-startDevAuthByWatchManager- 开始设备认证 【通过杰理健康库调用】");
        isAuthPass=false;
        this.device=device;
        isOTAOpt=false;
        isJustDeviceAuth=false;
        mRcspAuth.stopAuth(device,false);
        mRcspAuth.startAuth(device);
    }


    /**
     * INSTANCE is built when this holder class is first initialized, and JVM class initialization
     * makes that happen only once.
     */
    public static class RcspAuthManagerHolder {
        private static RcspAuthManager INSTANCE = new RcspAuthManager();

        private RcspAuthManagerHolder() {
        }

        public static RcspAuthManager getInstance() {
            return INSTANCE;
        }
    }
}
