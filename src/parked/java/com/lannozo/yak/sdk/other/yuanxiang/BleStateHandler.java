/*
 * Receives the GATT callbacks of one OTA connection and moves the update forward from them. A
 * connect starts service discovery. Discovery hands the characteristics whose UUIDs match
 * PxiBleOTAHelper's settings to the executor, and an MTU change then posts the transfer onto a
 * private worker thread. Notifications are decoded into IPCConstant flags and its checksum, read
 * and write results go to the executor, and a failed read or write disconnects. Progress reaches
 * the UI as Messages whose what codes match IPCConstant's UI_CMD values.
 */
package com.lannozo.yak.sdk.other.yuanxiang;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

public class BleStateHandler extends BluetoothGattCallback {
    private final String TAG = "BleStateHandler";
    private PxiBleOTAExecutor pxiBleOTAexecuter;
    private BluetoothGatt bluetoothGatt;
    private long id;
    private Context context;
    private Handler uiHadler;
    private Handler workHandler;
    private HandlerThread handlerThread;

    public BleStateHandler(PxiBleOTAExecutor executor)
    {
        // Each handler owns its own thread, started here, quit when the GATT is closed and
        // started again when a later transfer needs it.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        pxiBleOTAexecuter = executor;
    }

    /**
     * Must be set before connecting. Every UI report sends on this handler without a null check,
     * and discovery also passes it on to the executor.
     */
    public void setUIhadler(Handler handler)
    {
        uiHadler = handler;
    }
    public void setContext(Context ctx)
    {
        context = ctx;
    }

    public PxiBleOTAExecutor getPxiBleOTAexecuter()
    {
        return pxiBleOTAexecuter;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        String deviceName = gatt.getDevice().getName();
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            Log.d(TAG, "STATE_CONNECTED " + id);
            updateInfoLineTitle(IPCConstant.UI_BLE_STATUS_TEXT_CONNECTED);
            gatt.discoverServices();
        }

        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            Log.d(TAG, "STATE_DISCONNECTED " + id);
            // Without a pending reconnect the GATT is closed and the worker looper quits. A later
            // onMtuChanged then finds that post fails and builds a new thread.
            if (!IPCConstant.reconnect) {
                gatt.close();
                handlerThread.quitSafely();
                uiHadler.sendEmptyMessage(3);
            }
            else {
                // With reconnect set, the GATT and the worker thread stay alive, the address is
                // kept and what 5 (UI_CMD_RECONNECT) is sent.
                IPCConstant.address = gatt.getDevice().getAddress();
                uiHadler.sendEmptyMessage(5);
            }

            // Both paths stop the task and the transmit timer, then send 7 and 9 (click answered,
            // start button disabled).
            pxiBleOTAexecuter.setCheckStopTask(true);
            IPCConstant.ota_handler_add = false;
            pxiBleOTAexecuter.stoptCountTransimitTime();
            uiHadler.sendEmptyMessage(7);
            uiHadler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // Sent before any service is checked and whatever the status, so the start button is
        // enabled even when no OTA service is found.
        uiHadler.sendEmptyMessage(8);
        for (BluetoothGattService service : gatt.getServices()) {
            Log.d("BleStateHandler", service.getUuid().toString());
            // Services that do not match are skipped. The break below is reached only after the
            // matching service, so later services are not scanned.
            if (!PxiBleOTAHelper.getInstance().getOTA128bitServiceUUID().equals(service.getUuid())) continue;
            Log.d("BleStateHandler", "Find Service : "+service.getUuid());
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Log.d("BleStateHandler", "Character UUID : "+characteristic.getUuid());
                if (PxiBleOTAHelper.getInstance().getOTA128bitReadWriteUUID().equals(characteristic.getUuid())) {
                    pxiBleOTAexecuter.setPxiOTAReadWritecharacteristic(characteristic);
                    pxiBleOTAexecuter.setOTAgatt(gatt);
                    pxiBleOTAexecuter.setUIhandler(uiHadler);
                    Log.d("BleStateHandler", "Find Characteristics");
                    updateInfoLineTitle(IPCConstant.UI_BLE_STATUS_TEXT_FIND_SERVICE);
                    uiHadler.sendEmptyMessage(3);
                    continue;
                }
                if (PxiBleOTAHelper.getInstance().getOTA128bitRetransmitUUID().equals(characteristic.getUuid()))
                {
                    pxiBleOTAexecuter.setPxiOTARetransmitcharacteristic(characteristic);
                    pxiBleOTAexecuter.setOTAgatt(gatt);
                    Log.d("BleStateHandler", "Find Retransmit Characteristics");

                    // A retransmit characteristic marks the new flow, which makes onMtuChanged run
                    // task2 after the spec check.
                    IPCConstant.OTA_New_Flow = true;
                }
            }
            break;
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        Log.d("BleStateHandler", "onCharacteristicChanged");
        // The first byte is the opcode and must be present. The values 0x17, 0x18 and 0x25 equal
        // CMD_FW_WRITE, CMD_FW_UPGRADE and CMD_FW_CREATE, and other opcodes are ignored.
        byte [] data = characteristic.getValue();
        switch( data[0] )
        {
            case (byte) 0x17:
                // The checksum is little-endian: {0x17, 0x34, 0x12} gives crc 0x1234, and a 4-byte
                // reply reads bytes 2 and 3 instead. Masking with 0xFF avoids sign extension, so
                // 0xF0 counts as 240. Other lengths keep the old crc but still set notify_prn.
                if (data.length == 3) {
                    int _I0 = (int) (data[1]&0x00FF);
                    int _I1 = (int) (data[2]&0x00FF);
                    IPCConstant.crc = ((_I1 << 8) | _I0);
                }
                if (data.length == 4) {
                    int _I0 = (int) (data[2]&0x00FF);
                    int _I1 = (int) (data[3]&0x00FF);
                    IPCConstant.crc = ((_I1 << 8) | _I0);
                }
                IPCConstant.notify_prn = true;
                Log.d(TAG, "notify_prn");
                break;
            case (byte) 0x18:
                // A 4-byte reply counts as success only when byte 1 is 0, and a 3-byte reply
                // always does. notify_upgrade is set for any length, and the success flag is never
                // cleared here.
                if (data.length == 4)
                    if ( data[1] == (byte)0x00 )
                        IPCConstant.notify_upgrade_success = true;
                if (data.length == 3)
                    IPCConstant.notify_upgrade_success = true;
                IPCConstant.notify_upgrade = true;
                Log.d(TAG, "notify_upgrade");
                break;
            case (byte) 0x25:
                IPCConstant.notify_obj_create = true;
                Log.d(TAG, "notify_obj_create");
                break;
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // The status reaches the executor before it is checked. A non-zero status is shown as an
        // error (what 1) and disconnects, which runs the disconnected branch above. Writes are
        // handled the same way below.
        pxiBleOTAexecuter.setGattReadStatus(status);
        if (status != 0)
        {
            Log.d(TAG,"read fail"+status);
            updateInfoContentOnUI("Characteristic Read Fail: "+ status);
            gatt.disconnect();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        pxiBleOTAexecuter.setGattWriteStatus(status);
        if (status != 0)
        {
            Log.d(TAG,"write fail"+status);
            updateInfoContentOnUI("Characteristic Write Fail: "+ status);
            gatt.disconnect();
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status)  ;
        Log.d("BleStateHandler", "onMtuChanged:"+mtu);
        // Runs on the worker thread, off the callback thread. It clears notify_prn, runs the
        // retransmit and version-check steps, and stops there if a reconnect is pending. Otherwise
        // it starts the timer and runs task, or, in the new flow, task2 only when
        // spec_check_result equals 1 (OTA_SPEC_CHECK_OK), showing the check's text otherwise.
        Runnable run;
        run = new Runnable() {
            @Override
            public void run()
            {
                IPCConstant.notify_prn = false;

                pxiBleOTAexecuter.OTARetransmit();

                pxiBleOTAexecuter.ota_version_check();

                if (IPCConstant.reconnect)
                    return;

                pxiBleOTAexecuter.startCountTransimitTime();

                if (!IPCConstant.OTA_New_Flow)
                {
                    pxiBleOTAexecuter.task();
                }
                else
                {
                    if (IPCConstant.spec_check_result == 1)
                    {
                        pxiBleOTAexecuter.task2();
                    }
                    else
                    {
                        updateInfoContentOnUI(PxiBleOTAHelper.getInstance().getSpeckCheckResultText(IPCConstant.spec_check_result));
                    }
                }
            }
        };
        // During a retransmit the MTU change ends the current loop instead of starting a transfer.
        // Clearing the flag lets the next MTU change post the runnable.
        if (IPCConstant.ota_retransmit)
        {
            IPCConstant.ota_retransmit = false;
            IPCConstant.ota_exit_loop = true;
            pxiBleOTAexecuter.setCheckStopTask(true);
        }
        else if (!workHandler.post(run))
        {
            handlerThread = new HandlerThread("HandlerThread");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
            workHandler.post(run);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        Log.d(TAG, "onDescriptorWrite"+status);
        if (!IPCConstant.descriptor_write_done)
        IPCConstant.descriptor_write_done = true;
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    /**
     * These helpers send a string with what 0, 1 or 4, the UI_CMD codes for OTA step, error
     * message and timer count.
     */
    private void updateInfoLineTitle(String infoStr)
    {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = infoStr;
        uiHadler.sendMessage(msg);
    }
    private void updateInfoContentOnUI(String infoStr)
    {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = infoStr;
        uiHadler.sendMessage(msg);
    }
    private void updateInfoTimerCountOnUI(String infoStr)
    {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = infoStr;
        uiHadler.sendMessage(msg);
    }
}
