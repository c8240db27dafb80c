/*
 * Sends bytes to one connected BLE device through a background send thread. init must run first to
 * capture the worker, its gatt and its device, and startSendDataThread must run before any
 * asynchronous write can be queued. Writes go to addSendTask, which passes them to the thread or
 * reports failure at once. wakeupSendThread hands the thread each write's status. The thread
 * receives this object as its IBleOp.
 */
package com.inuker.bluetooth.library.jieli.sender;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.inuker.bluetooth.library.connect.BleConnectWorker;
import com.inuker.bluetooth.library.jieli.JLConstants;
import com.jieli.jl_bt_ota.util.BluetoothUtil;

import java.util.UUID;

/**
 * 单例类
 */
public class JLBleDataManager implements IBleOp {
    private static final String TAG = JLBleDataManager.class.getSimpleName() + "-杰理-";

    /**
     * Set only by setMtu and returned by getMtu. It is separate from getBleMtu, which asks the
     * worker each time.
     */
    private int mtu;
    private BleConnectWorker worker;
    private BluetoothGatt gatt;
    private BluetoothDevice device;

    private SendBleDataThread mSendBleDataThread;

    /**
     * Results for writeDataByBleAsync(byte[]) go here, and its empty body discards them.
     */
    private final OnWriteDataCallback callback = new OnWriteDataCallback() {
        @Override
        public void onBleResult(BluetoothDevice device, UUID serviceUUID, UUID characterUUID, boolean success, byte[] data) {

        }
    };

    private JLBleDataManager() {

    }

    public static class ClassHolder{
        /**
         * Built when ClassHolder is first loaded, which happens on the first getInstance call.
         */
        private static final JLBleDataManager INSTANCE = new JLBleDataManager();

        private ClassHolder() {
        }
    }

    public static JLBleDataManager getInstance(){
        return ClassHolder.INSTANCE;
    }

    @Override
    public int getBleMtu() {
        // Reads the worker's current MTU, so calling this before init throws NullPointerException.
        return worker.getMtu();
    }

    public int getMtu() {
        return mtu;
    }

    public void init(BleConnectWorker worker){
        this.worker = worker;

        // These are snapshots taken now and change only when init is called again. device and gatt
        // must be non-null, or the log line below throws.
        this.gatt = worker.getBluetoothGatt();
        this.device = worker.getBluetoothDevice();

        Log.e(TAG, "初始化杰理蓝牙数据管理类, Device["+this.device.getName()+","+device.getAddress()+"] Gatt = " + gatt.toString());
    }

    public void setMtu(int mtu) {
        Log.e(TAG, "设置mtu值：" + mtu);
        this.mtu = mtu;
    }

    public void startSendDataThread(){
        // Any running thread is stopped and its field cleared first, so the block below always
        // runs and only one send thread is kept.
        if (mSendBleDataThread != null) stopSendDataThread();
        if (mSendBleDataThread == null){
            // The listener must compare against its own thread, but the field is assigned only
            // after the constructor returns, so the thread is passed in through this one-slot
            // array.
            final SendBleDataThread[] self = new SendBleDataThread[1];
            mSendBleDataThread = new SendBleDataThread(this, new OnThreadStateListener() {
                @Override
                public void onStart(long tid, String name) {

                }

                @Override
                public void onEnd(long tid, String name) {
                    // Clearing the field when this thread ends, if it still holds this thread, lets the
                    // next startSendDataThread call create a fresh thread instead of reusing a finished one.
                    if (mSendBleDataThread == self[0]) {
                        mSendBleDataThread = null;
                    }
                }
            });
            // Filled before start so that onEnd can always make its comparison.
            self[0] = mSendBleDataThread;
            mSendBleDataThread.start();
        }
    }

    public void stopSendDataThread(){
        if (mSendBleDataThread != null){
            mSendBleDataThread.stopThread();
            // Cleared at once, so when the old thread's onEnd fires it no longer matches the field
            // and leaves any newer thread alone.
            mSendBleDataThread = null;
        }
    }

    public void wakeupSendThread(BluetoothGatt gatt, UUID serviceUUID, UUID characterUUID, int status, byte[] data){
        if (mSendBleDataThread != null){
            // The task carries the write's status and data with a null callback. Nothing happens
            // if no thread is running.
            SendBleDataThread.BleSendTask task = new SendBleDataThread.BleSendTask(gatt, serviceUUID, characterUUID, data, null);
            task.setStatus(status);
            mSendBleDataThread.wakeupSendThread(task);
        }
    }

    /**
     * 通过Ble发送数据给硬件
     */
    @Override
    public boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUUID, UUID characterUUID, byte[] data) {
        // The gatt argument is not used; the worker writes over its own connection.
        return worker.writeCharacteristic(serviceUUID, characterUUID, data);
    }

    private void addSendTask(BluetoothDevice device, UUID serviceUUID, UUID characterUUID,  byte[] data, OnWriteDataCallback callback) {
        boolean isAdd = false;
        // A task is queued only if the thread is running, gatt is set and the target equals the
        // device from init. For example, a write made before startSendDataThread skips this block.
        if (mSendBleDataThread != null && gatt != null && BluetoothUtil.deviceEquals(device, gatt.getDevice())) {
            isAdd = mSendBleDataThread.addSendTask(gatt, serviceUUID, characterUUID, data, callback);
        }
        if(!isAdd){
            // This runs synchronously, with success false, whenever the task was not queued, so
            // callback must be non-null.
            callback.onBleResult(device, serviceUUID, characterUUID, false, data);
        }
    }

    /**
     * 通过数据发送线程异步发送数据
     */
    public void writeDataByBleAsync(byte[] bytes) {
        // Uses the fixed service and write characteristic from JLConstants.
        addSendTask(this.device, JLConstants.JL_UUID_SERVICE, JLConstants.JL_UUID_WRITE, bytes, callback);
    }

    private void writeDataByBleAsync(BluetoothDevice device, UUID serviceUUID, UUID characterUUID,  byte[] bytes, OnWriteDataCallback callback) {
        addSendTask(device, serviceUUID, characterUUID, bytes, callback);
    }

    public void writeDataByBleAsync(byte data[], OnWriteDataCallback onWriteDataCallback) {
        // Same target as the overload above, but the caller's callback receives any immediate
        // failure.
        addSendTask(this.device, JLConstants.JL_UUID_SERVICE, JLConstants.JL_UUID_WRITE, data, onWriteDataCallback);
    }


}
