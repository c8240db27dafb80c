/*
 * Runs a firmware upgrade over BLE through an ABOta instance, as a single shared object. init
 * stores the client and device address, creates ABOta with this object as both its event listener
 * and its send callback, and enables notifications so that device replies reach ota.handleData.
 * startOtaUpgrade loads the firmware file into ABOta, prepares it, and starts sending 1500 ms
 * later on the main thread. ABOta sends each packet through sendData, and each successful write
 * calls nextRun to go on. onStatusChanged passes ABOta status codes on to the
 * IZkOtaUpgradeListener. init must run before startOtaUpgrade, or the upgrade fails with code 601.
 */
package com.evmero.protocol.zk;

import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.bluetrum.abota.ABOta;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.evmero.protocol.profile.ProfileCommands;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

public class ZkOtaManager implements
        ABOta.EventListener,
        ABOta.SendCallback {

    private BluetoothClient bluetoothClient;


    private IZkOtaUpgradeListener upgradeListener;

    private boolean notifyRegistered = false;

    private String deviceAddress = "";

    private ABOta ota;

    /**
     * Volatile, so the double-checked locking in getInstance hands out a fully built instance.
     */
    private static volatile ZkOtaManager instance;

    private ZkOtaManager() {
        // Refuses a second construction once the shared instance exists.
        if (null != instance) {
            throw new RuntimeException("Use getInstance()");
        }
    }

    public static ZkOtaManager getInstance() {
        if (null == instance) {
            synchronized (ZkOtaManager.class) {
                if (null == instance) {
                    instance = new ZkOtaManager();
                }
            }
        }
        return instance;
    }


    private void enableNotify() {
        // The flag makes repeat calls do nothing until init clears it again.
        if (notifyRegistered) {
            return;
        }
        notifyRegistered = true;

        // Each notification payload goes straight to ABOta.handleData, which drives the upgrade
        // state forward.
        bluetoothClient.notify(
                deviceAddress,
                ProfileCommands.serviceUuid,
                ProfileCommands.notifyUuid,
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        ota.handleData(value);
                    }

                    @Override
                    public void onResponse(int code) {
                        if (code == Constants.REQUEST_SUCCESS) {
                            BluetoothLog.i("onNotify DATA,onResponse,success");
                        }
                    }
                });


        // Writes the client characteristic configuration descriptor so the device itself starts
        // sending notifications.
        bluetoothClient.writeDescriptor(
                deviceAddress,
                ProfileCommands.serviceUuid,
                ProfileCommands.notifyUuid,
                Constants.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                });
    }

    public void init(BluetoothClient bluetoothClient, String deviceAddress) {
        // Clearing the flag lets each init register notifications for the new address.
        notifyRegistered = false;
        this.deviceAddress = deviceAddress;
        ota = new ABOta();
        ota.setEventListener(this);
        ota.setSendCallback(this);
        this.bluetoothClient = bluetoothClient;

        enableNotify();
    }

    @Override
    public void onReceiveVersion(int version) {
        String versionStr = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                (version >> 12 & 0x0F), (version >> 8 & 0x0F), (version >> 4 & 0x0F), (version & 0x0F));
    }

    @Override
    public void onReceiveChannel(boolean isInTws) {
    }

    @Override
    public void onReceiveTwsInfo(boolean isInTws, boolean isRightEar) {

    }

    @Override
    public void onStatusChanged(int currentStatus, int param0) {
        // Status 2 passes param0 as progress, and status 7 passes it as the error code plus its
        // text; codes outside 0 to 7 are ignored.
        switch (currentStatus) {
            case 0:
                upgradeListener.onOtaUpgradeReady();
                break;
            case 1:
                upgradeListener.onOtaUpgradeStart();
                break;
            case 3:
                upgradeListener.onOtaUpgradePause();
                break;
            case 4:
                upgradeListener.onOtaUpgradeContinue();
                break;
            case 2:
                upgradeListener.onOtaUpgradeUpdating(param0);
                break;
            case 6:
                upgradeListener.onOtaUpgradeWaitFinish();
                break;
            case 5:
                upgradeListener.onOtaUpgradeSuccess();
                break;
            case 7:
                upgradeListener.onOtaUpgradeFail(param0, describeError(param0));
                break;
        }
    }

    private String describeError(int error) {
        switch (error) {
            case 1:
                return "Same firmware";
            case 4097:
                return "The device refuses to upgrade";
            case 4099:
                return "receive timeout";
            case 4100:
                return "TWS has been disconnected, stop upgrading";
            case 2:
                return "wrong key";
            case 11:
                return "wrong crc";
        }

        // Any code not listed above falls through to this text.
        return "unknown error";
    }

    @Override
    public void sendData(byte[] data) {
        // With no client or address, nothing is written and nextRun is not called.
        if (null == bluetoothClient || null == deviceAddress) {
            return;
        }
        bluetoothClient.writeNoRsp(
                deviceAddress,
                ProfileCommands.serviceUuid,
                ProfileCommands.writeUuid,
                data,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == Constants.REQUEST_SUCCESS) {
                            // The next packet is requested only after a successful write, so a
                            // failed write leaves the sequence waiting.
                            getOta(ZkOtaManager.this).nextRun();
                        }
                    }
                });
    }

    public static ABOta getOta(ZkOtaManager zkOtaManager) {
        return zkOtaManager.ota;
    }

    private void startOta() {
        ota.startOTA();
    }


    private byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        // The buffer is sized from available() and filled with a single read.
        byte[] data = new byte[fis.available()];
        fis.read(data);
        fis.close();
        return data;
    }

    public void startOtaUpgrade(String filePath, IZkOtaUpgradeListener listener) {
        this.upgradeListener = listener;

        // A null ota means init never ran, so there is nothing to send through.
        if (null == ota) {
            listener.onOtaUpgradeFail(601, "Please init first");
            return;
        }

        try {
            byte[] data = this.readFile(filePath);
            ota.setOtaData(data);
            ota.prepareToUpdate();


            // startOTA runs on the main looper 1500 ms after prepareToUpdate has returned.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    startOta(), 1500);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while reading the file is reported as code 602.
            listener.onOtaUpgradeFail(602, "read file fail");
        }
    }

}
