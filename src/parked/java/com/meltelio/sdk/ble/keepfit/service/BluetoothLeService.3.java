package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import com.meltelio.sdk.ble.keepfit.aidl.BleClientOption;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.service.constants.ActionConstants;
import com.meltelio.sdk.ble.keepfit.service.protocol.BleAction;
import com.meltelio.sdk.ble.keepfit.service.protocol.GattUuids;
import com.meltelio.sdk.ble.keepfit.service.util.ByteUtil;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;
import com.meltelio.sdk.ble.keepfit.service.util.PrefsStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BluetoothLeService extends Service {
    private static Runnable reconnectRunnable;
    private static Handler mainHandler2;
    private Handler mHandler;
    private BluetoothManager mBluetoothManager = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private static int disconnectReason;
    private Runnable connectTask;
    private Runnable disconnectTask;
    private boolean autoReconnect2 = true;
    private byte[] currentPacket;
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattChGroups = new ArrayList<>();
    private Thread syncThread = null;
    private long lastActivityTime = 0L;
    public boolean ready = false;
    private boolean scanning = false;
    private static int bleState;
    private long disconnectTime = 0L;
    private boolean userDisconnected = false;
    private boolean autoConnect = false;
    private int gender;
    private int age;
    private int height;
    private int weight;
    private int dataOffset;
    private int timeOffset;
    private int cmdMode = 1;
    private String appSecret;


    private int retryCount = 0;
    private Handler handler = null;


    private int authFlag = 0;
    private int authErrorCode = 200;
    private int errorMode = 0;
    private int defaultResult = 200;
    private BleClientOption clientOption;
    private boolean alarmOn = false;
    private boolean discoveryDone = false;
    private boolean enableQuiet = false;
    private int ledLevel = 0;
    private int ecgCount = 0;
    private int heartCount = 0;
    private int alarmCount = 0;
    private boolean enableCalling = false;
    private boolean autoReconnect = false;
    private ArrayList<BluetoothGatt> gattList = new ArrayList<>();
    private Runnable connectTimeoutRunnable;
    private Handler timeoutHandler;
    private String[] characteristicUuids = new String[]{};
    private boolean needsReconnect = false;
    private boolean cmdWritable = true;
    private List<byte[]> cmdQueue = new ArrayList<>();
    private boolean allowReconnect = true;
    private ArrayList<BleAction> itemList = new ArrayList<>();
    private BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    handleScanResult(device, rssi, scanRecord);
                }
            };

    private String deviceName;
    private String deviceAddress2;
    private int reconnectCount = 0;
    private boolean handlerPosted = false;
    private ScanCallback scanCallback;
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    private boolean historyRequested = false;
    protected IServiceCallback serviceCallback;

    public interface ArgsRunnable extends Runnable {
        ArgsRunnable withArgs(String... args);
    }

    private int sendDeviceInfo() {
        // Every setter packet is 20 bytes: the command code in byte 0 and its parameters after it.
        if (!checkCommandAllowed("setDeviceInfo2")) return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) bBleCmd[i] = 0x00;

        bBleCmd[0] = (byte) 0x1b;
        bBleCmd[1] = (alarmOn ? (byte) 0x01 : 0x00);
        bBleCmd[2] = (discoveryDone ? (byte) 0x01 : 0x00);
        bBleCmd[5] = (enableQuiet ? (byte) 0x01 : 0x00);
        bBleCmd[6] = (byte) ledLevel;
        bBleCmd[7] = (byte) heartCount;
        bBleCmd[8] = (byte) ecgCount;
        bBleCmd[9] = (byte) alarmCount;
        // This flag is inverted on the wire: calling enabled is sent as 0 and disabled as 1.
        bBleCmd[10] = (enableCalling ? (byte) 0x00 : 0x01);
        writeBleCmd(bBleCmd);
        return defaultResult;
    }

    private int sendDeviceTime() {
        if (!checkCommandAllowed("setDeviceTime")) return defaultResult;
        Calendar calendar = Calendar.getInstance();
        byte[] bBleCmd = new byte[20];

        this.timeOffset = getTimeZoneOffset(calendar.getTimeInMillis());
        // The zone offset is added to the epoch milliseconds, so the device receives local
        // wall-clock seconds, not UTC. For example, an offset of 28800000 ms adds 28800 s. The
        // result is truncated to a 32-bit int.
        int timestamps = (int) ((calendar.getTimeInMillis()+this.timeOffset) / 1000);
        safeWarn("BluetoothLeService", "last: "+timestamps);

        byte[] times = ByteUtil.intToBytes(timestamps);

        bBleCmd[0] = (byte) 0x01;
        bBleCmd[1] = times[0];
        bBleCmd[2] = times[1];
        bBleCmd[3] = times[2];
        bBleCmd[4] = times[3];
        for (int i = 5; i < 20; i++) bBleCmd[i] = 0x00;
        writeBleCmd(bBleCmd);

        return defaultResult;
    }

    private int sendLanguage(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = this.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = this.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Chinese locales get their country from the display country name: a match gives "CN",
        // anything else "TW". The region the locale itself carries is never used here.
        if(language.endsWith("zh")){
            country="中国".equalsIgnoreCase(locale.getDisplayCountry())?"CN":"TW";
        }
        String lan = language + "-" + country;
        Log.i("BluetoothLeService", "setLanguage2 " + lan);
        if (!checkCommandAllowed("setLanguage2")) return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) bBleCmd[i] = 0x00;

        try {
            byte[] languageBytes = lan.getBytes("UTF-8");
            bBleCmd[0] = (byte) 0x21;

            // Copies the whole "language-country" tag when it fits in the 19 bytes after the
            // command byte, otherwise only 18 bytes, so a trailing zero always stays in the
            // packet. For example, "zh-CN" is 5 UTF-8 bytes and lands in bytes 1 to 5.
            System.arraycopy(languageBytes, 0, bBleCmd, 1, languageBytes.length <= 19 ? languageBytes.length : 18);

        } catch (Exception e) {
            e.printStackTrace();
        }
        writeBleCmd(bBleCmd);

        return defaultResult;
    }

    private int sendUserInfo() {
        if (!checkCommandAllowed("setUserInfo")) return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) bBleCmd[i] = 0x00;

        safeInfo("BluetoothLeService", "gender:" + gender);
        safeInfo("BluetoothLeService", "age:" + age);
        bBleCmd[0] = (byte) 0x02;
        int AA = 0;
        // The high bit of the age byte marks a male user
        if (gender == 1) {
            safeInfo("BluetoothLeService", "gender:male");
            AA = age;
            // For a male aged 30 this byte becomes 0x9E (0x1E | 0x80). An age of 128 or more would
            // run into the gender bit.
            AA |= 0x80;
        } else {
            safeInfo("BluetoothLeService", "gender:female");
            AA = age;
        }
        safeInfo("BluetoothLeService", "AA:" + AA);

        // Each value is cast to a byte, so only its low 8 bits are sent. For example, a height of
        // 180 goes out as 0xB4.
        bBleCmd[1] = (byte) AA;
        bBleCmd[2] = (byte) height;
        bBleCmd[3] = (byte) weight;
        bBleCmd[4] = (byte) dataOffset;

        writeBleCmd(bBleCmd);

        return defaultResult;

    }


    private void startScan3() {
        final BluetoothAdapter mBluetoothAdapter = this.mBluetoothAdapter;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    ScanSettings setting;
                    List<ScanFilter> filters;
                    ScanFilter.Builder filterBuilder;
                    ScanSettings.Builder scanSettingBuilder;

                    filterBuilder = new ScanFilter.Builder();
                    scanSettingBuilder = new ScanSettings.Builder().setScanMode(scanMode);
                    setting = scanSettingBuilder.build();

                    filters = new ArrayList<>();
                    // A filter built with no criteria matches every advertisement. It is added as
                    // a list entry, not passed as null.
                    filters.add(filterBuilder.build());

                    if(mBluetoothAdapter.getBluetoothLeScanner()!=null) {
                        mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, setting, scanCallback);

                    }
                } else {
                    mBluetoothAdapter.startLeScan(leScanCallback);
                }
            // handlerPosted records that a scan has been started; stopScan2 resets it.
            handlerPosted = true;

            safeWarn("BluetoothLeService", "startScan "+reconnectCount);
    }

    private void stopScan2() {
        final BluetoothAdapter mBluetoothAdapter = this.mBluetoothAdapter;


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(mBluetoothAdapter.getBluetoothLeScanner()!=null) {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                }
            } else {
                mBluetoothAdapter.stopLeScan(leScanCallback);
            }

            handlerPosted = false;

            safeWarn("BluetoothLeService", "stopScan "+reconnectCount);


    }





    private void syncTime() {
        sendDeviceTime();
    }


    private void initHandlers() {
        if (this.handler == null) this.handler = new Handler();
        // mainHandler2 is static, so the first instance fixes it to the main looper for all
        // instances.
        if (mainHandler2 == null) mainHandler2 = new Handler(getMainLooper());
        if (this.timeoutHandler == null) this.timeoutHandler = new Handler();
        if (this.handler == null) this.handler = new Handler(getMainLooper());


    }

    /**
     * A disabled adapter returns false without logging, even though the adapter field has already
     * been set.
     */
    private boolean initBluetooth() {
        if (this.mBluetoothManager == null) {
            this.mBluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.mBluetoothManager == null) {
                safeError("BluetoothLeService", " Unable to initialize BluetoothManager.");
                return false;
            }
        }

        // The adapter is fetched again on every call, even when the manager is already cached.
        this.mBluetoothAdapter = this.mBluetoothManager.getAdapter();
        if (this.mBluetoothAdapter == null) {
            safeError("BluetoothLeService", " Unable to obtain a BluetoothAdapter.");
            return false;
        }

        if (!this.mBluetoothAdapter.isEnabled()) {
            return false;
        }
        safeError("BluetoothLeService", "Initialize BluetoothManager.");
        return true;
    }



    /**
     * Any state other than 0 or 1 counts as in transition.
     */
    private boolean isStateTransient() {
        return bleState != 0 && bleState != 1;
    }


    private boolean isSessionReady() {
        return this.autoReconnect2;
    }

    private static IntentFilter createActionFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BleActions.actionGattConnected);
        intentFilter.addAction(BleActions.actionGattDisconnected);
        intentFilter.addAction(BleActions.actionServicesDiscovered);
        intentFilter.addAction(BleActions.actionFirmwareUpgradeProceeding);
        intentFilter.addAction(BleActions.actionFirmwareUpgradeSuccess);
        intentFilter.addAction(BleActions.actionDataAvailable);
        intentFilter.addAction(BleActions.actionGattBattery);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ActionConstants.broadcastAction);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        return intentFilter;
    }


    private void onGattDisconnected() {
        safeInfo("BluetoothLeService", "ACTION_GATT_DISCONNECTED");
        // The queue is cleared and the disconnected state is reported before the GATT is torn
        // down, so no queued command is written to a closed link.
        clearCmdList(true);
        notifyConnectState(0, true);
        this.disconnectTime = System.currentTimeMillis();
        this.userDisconnected = true;
        resetRetryCount();

        safeInfo("BluetoothLeService", "disconnected");
        disconnectGatt();
        // disconnectGatt() does not clear mBluetoothGatt, so this exit is taken only when no
        // connection was ever created.
        if (mBluetoothGatt == null) {
            safeWarn("BluetoothLeService", "mBluetoothGatt null");
            return;
        }

        // Status 0x81 (129) takes a separate path. It blocks the calling thread for 2 s and then
        // reconnects on the same BluetoothGatt object instead of opening a new one.
        if (disconnectReason == 0x81) {
            safeWarn("BluetoothLeService", "----129----");
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mBluetoothGatt.connect();
        } else {
            if (cmdMode == 1 || allowReconnect == false || needsReconnect) {
                // Any pending reconnect is removed before a new one is posted, so at most one
                // delayed reconnect is waiting at a time.
                if (mainHandler2 != null) mainHandler2.removeCallbacks(reconnectRunnable);
                reconnectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        safeInfo("BluetoothLeService", "reconnectDeviceRunnable");
                        // The argument passed is the inverse of autoConnect.
                        resetConnection(!BluetoothLeService.this.autoConnect);
                    }
                };
                mainHandler2.postDelayed(reconnectRunnable, 2000);
            }
        }
        // The reason is cleared so that a later disconnect does not take the 129 path again on a
        // stale value.
        disconnectReason = 0;
    }


    private void onWriteFinished() {
        int ret;
        clearCmdList(false);
        setSessionReady(true);
        Intent intent2;
        intent2 = new Intent(BleActions.actionCmdTimeout);
        intent2.putExtra("bin_data", this.currentPacket);
        sendBroadcast(intent2);
        // A packet that was in flight is queued again only when history sync was not requested.
        // The flag and the packet are both cleared at the end either way.
        if(historyRequested == false) {
            if (currentPacket != null) {

                // Integer.toHexString gives lowercase digits without a leading zero, so command
                // 0x0c shows up as "c". Entries in the list must be written in that form to match.
                String prefix =  Integer.toHexString(currentPacket[0] & 0xFF);
                String[] strArray;
                strArray = new String[]{"c6"};


                // Packets whose command byte is not listed are queued again for resending
                int length2 = strArray.length;
                int i = 0;
                while (true) {
                    if (i < length2) {
                        if (prefix.equalsIgnoreCase(strArray[i])) {
                            ret = 1;
                            break;
                        }
                        i++;
                    } else {
                        ret = 0;
                        break;
                    }
                }
                if (ret == 0) {
                    // The packet goes in at index 0 so it is resent before anything already
                    // queued.
                    cmdQueue.add(0, currentPacket);
                    safeWarn("BluetoothLeService", "resending 1 data " + HexUtil.toHexString(currentPacket) + ", bBleCmdSessionCompleted " + cmdWritable);
                }
            }
        }
        historyRequested = false;
        currentPacket = null;
    }

    private void resetRetryCount() {
        this.retryCount = 0;
    }

    /**
     * Besides cancelling the connect timeout, this clears autoReconnect and stops any running
     * scan.
     */
    private void cancelConnectTimeout() {
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.connectTimeoutRunnable);
        }
        this.autoReconnect = false;
        scanLeDevice(false);
    }

    private int readRssi() {
        if (!checkCommandAllowed("getDeviceRssi0")) return defaultResult;
        if(mBluetoothGatt!=null){
            mBluetoothGatt.readRemoteRssi();
        }
        return defaultResult;
    }


    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services, or null if there is no connection.
     */
    private List<BluetoothGattService> getGattServices() {
        try{
            if (mBluetoothGatt == null) return null;
            return mBluetoothGatt.getServices();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }


    private void initCharacteristics() {
        safeInfo("BluetoothLeService", "service initCharacteristic.");
        boolean connectSuccess = enableCharacteristicByUuid(GattUuids.mainCharacteristic);
        for (int i = 0; i < characteristicUuids.length; i++) {
            enableCharacteristicByUuid(characteristicUuids[i]);
        }
        if (!connectSuccess) {
            safeError("BluetoothLeService", "connect charactistic error.");
        }
    }


    private int getDeviceInfo2() {
        if (!checkCommandAllowed("getDeviceInfo2")) return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) bBleCmd[i] = 0x00;

        bBleCmd[0] = (byte) 0x0c;
        writeBleCmd(bBleCmd);

        return defaultResult;
    }

    private int sendShutdown() {
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) bBleCmd[i] = 0x00;

        bBleCmd[0] = (byte) 0x3a;
        writeBleCmd(bBleCmd);

        return defaultResult;
    }

    private int setPhoneMode(boolean phoneMode) {
        if (!checkCommandAllowed("setPhontMode")) {
            return defaultResult;
        }

        byte[] bytes = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes[i] = (byte) 0;
        }
        bytes[0] = (byte) 7;
        if (phoneMode) {
            bytes[1] = (byte) 1;
        } else {
            bytes[1] = (byte) 0;
        }

        writeBleCmd(bytes);
        return defaultResult;
    }

    private int getBattery() {
        if (!checkCommandAllowed("getDeviceBatery"))
            return defaultResult;
        byte[] mA20BleCmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            mA20BleCmd[i] = (byte) 0;
        }
        mA20BleCmd[0] = (byte) 11;
        writeBleCmd(mA20BleCmd);
        return defaultResult;
    }

    private int getSportData() {
        if (!checkCommandAllowed("getCurSportData"))
            return defaultResult;
        byte[] mA20BleCmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            mA20BleCmd[i] = (byte) 0;
        }
        mA20BleCmd[0] = (byte) 3;
        writeBleCmd(mA20BleCmd);
        return defaultResult;
    }



    private void setSessionReady(boolean value) {
        this.autoReconnect2 = value;
    }


    private int startFactoryTest(boolean isStart) {
        if (!checkCommandAllowed("startFactoryTestMode0"))
            return defaultResult;
        byte[] mA20BleCmd = new byte[20];
        // Java zero-fills new arrays, so the unset bytes of this packet are 0.
        mA20BleCmd[0] = (byte) 0x50;
        if (isStart) {
            mA20BleCmd[1] = (byte) 1;
        } else {
            mA20BleCmd[1] = (byte) 0;
        }
        writeBleCmd(mA20BleCmd);
        return defaultResult;
    }


    /**
     * Passing true clears the command queue and starts a new sync thread. Passing false interrupts
     * and drops any running thread. needsReconnect mirrors the flag and allows a reconnect after a
     * disconnect.
     */
    private void setSyncHistory(boolean syncHistory) {

        needsReconnect = syncHistory;
        if (syncHistory) {
            clearCmdList(true);
            syncThread = new Thread(this.syncHistoryRunnable);
            syncThread.start();
        } else {
            if (syncThread != null) {
                safeWarn("BluetoothLeService", "syncHistoryDataNow " + syncHistory);
                syncThread.interrupt();
                syncThread = null;
            }
        }
    }

    private int getDialCustom()  {
        if (!checkCommandAllowed("getDeviceDialCustom0")) return defaultResult;
        byte[] mA20BleCmd = new byte[20];
        mA20BleCmd[0] = (byte) 0x42;
        writeBleCmd(mA20BleCmd);
        return defaultResult;
    }

    protected void disconnectGatt() {
        try {
            safeError("BluetoothLeService", "bluetooth gatt disconnect");
            cancelConnectTimeout();
            notifyConnectState(0, false);

            if (this.mBluetoothGatt == null) {
                safeWarn("BluetoothLeService", "mBluetoothGatt is null");
                return;
            }
            this.mBluetoothGatt.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean checkCommandAllowed(String commandDescpt) {
        safeInfo("BluetoothLeService", "called RemoteService " + commandDescpt);


        // A command is refused only when both conditions hold: errorMode is non-zero and
        // defaultResult is not 200. Refused commands still return defaultResult, so callers cannot
        // tell a refusal from a send by the return value.
        if (errorMode != 0 && defaultResult != 200) {
            safeError("BluetoothLeService", "called " + commandDescpt + " error:" + defaultResult);
            return false;
        }

        return true;
    }

   // 启动更新表盘服务器表盘信息
    private int fetchDialServerInfo(String str) {
        if (!checkCommandAllowed("getDialServerInfo0")) return defaultResult;
            long timestamps = (System.currentTimeMillis() / 1000);
            long dialExpiredTimestamps  = (Long) PrefsStore.get("DIALMARKET_EXPIRE_TIMESTAMP", Long.valueOf(0L));
            String dialJson = (String) PrefsStore.get("DIALMARKET_JSON", "");


            // The cached JSON is used while the current time in seconds is at or before the stored
            // expiry and the cache is non-empty. Otherwise the content is fetched on a new
            // background thread. With no stored expiry the default is 0, which always forces a
            // fetch.
            if (timestamps <= dialExpiredTimestamps && dialJson.length() != 0) {
                try {
                    if (serviceCallback != null) {
                        safeWarn("BluetoothLeService", "getDialServerInfo0 use local content before " + dialExpiredTimestamps);
                        serviceCallback.onNotifyDialJsonContent(dialJson);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                safeWarn("BluetoothLeService", "getDialServerInfo0 request latest content after " + dialExpiredTimestamps);
                new Thread(dialInfoTask.withArgs(str)).start();
            }
        return defaultResult;
    }




    private synchronized boolean connectDevice(String name, String address) {
        deviceName = name;
        deviceAddress2 = address;
        try{
        safeInfo("BluetoothLeService", String.format("trying connect to [%1$s].", address));

        if ((this.mBluetoothAdapter == null) || (address == null)) {
            notifyConnectState(0, false);
            safeWarn("BluetoothLeService", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        final BluetoothDevice device = this.mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            safeWarn("BluetoothLeService", "Device not found.  Unable to connect.");
            notifyConnectState(0, false);
            return false;
        }
            this.connectTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        String action = BleActions.actionGattDisconnected;
                        sendBroadcastAction(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        // If no connection arrives within 15 s, a disconnected broadcast is sent, which feeds into
        // the normal disconnect handling.
        this.timeoutHandler.postDelayed(this.connectTimeoutRunnable, 15000);
            // Every earlier GATT client is closed before a new one is opened, so gattList holds at
            // most the one current connection afterwards.
            for (BluetoothGatt gatt: gattList) {
                if(gatt!=null) {
                    gatt.close();
                }
            }
            gattList.clear();
            if (Build.VERSION.SDK_INT >= 23) {
                // Transport value 2 is BluetoothDevice.TRANSPORT_LE, which forces a LE connection
                // on API 23 and above.
                this.mBluetoothGatt = device.connectGatt(this, false, this.gattCallback, 2);
            } else {
                this.mBluetoothGatt = device.connectGatt(this, false, this.gattCallback);
            }
            gattList.add(mBluetoothGatt);

        safeInfo("BluetoothLeService", "Trying to create a new connection.");
        notifyConnectState(1, false);
        return true;
        }catch (Exception e){
            e.printStackTrace();
            notifyConnectState(0, false);
            return false;
        }
    }





    /**
     * Ids are four-digit, zero-padded strings: the last item's id plus 1. An empty list gives
     * "0000". Once the list reaches 9999 items it is cleared and numbering restarts at "0000".
     * Item ids must parse as integers.
     */
    private String nextSessionId() {
        int currentId = 0;

        if (this.itemList.size() != 0) {
            if (this.itemList.size() < 9999) {
                BleAction lastAction = this.itemList.get(this.itemList.size() - 1);
                currentId = Integer.valueOf(lastAction.getId()).intValue() + 1;
            } else {
                this.itemList.remove(0);
                this.itemList.clear();
                currentId = 0;
            }
        }

        return String.format(Locale.ENGLISH, "%1$04d", new Object[]{Integer.valueOf(currentId)});
    }

    private int getDial() {
        if (!checkCommandAllowed("getDeviceDial0"))
            return defaultResult;
        byte[] bBleCmd  = new byte[20];
        bBleCmd[0] = 0x34;
        writeBleCmd(bBleCmd);
        return defaultResult;
    }


    /**
     * Notifications are enabled only on the first characteristic whose UUID matches, ignoring
     * case. The method returns false when nothing matched, including when no groups have been
     * discovered.
     */
    private boolean enableCharacteristicByUuid(String matchUuid) {
        boolean charaManagerFuncStatus = false;
        Iterator gattChGroupsIter = mGattChGroups.iterator();
        while (gattChGroupsIter.hasNext()) {
            Iterator gattChIter = ((ArrayList) gattChGroupsIter.next()).iterator();
            while (gattChIter.hasNext()) {
                BluetoothGattCharacteristic targetChar = (BluetoothGattCharacteristic) gattChIter.next();
                if (matchUuid.equalsIgnoreCase(targetChar.getUuid().toString())) {
                    charaManagerFuncStatus = true;
                    setNotification(targetChar, true);
                    return charaManagerFuncStatus;
                }
            }
        }
        return charaManagerFuncStatus;
    }

    /**
     * Which command codes need a session response depends on BleActions.logLevel: level 2 uses one
     * set and every other level uses the other.
     */
    private boolean needsResponse(String caseStr) {
        int i;

        String[] respArray;

        if (BleActions.logLevel == 2) {
            respArray = new String[]{"c4", "f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "fb", "fc", "fd", "fe", "ff"};


            for (i = 0; i < respArray.length; i++) {
                if (caseStr.equalsIgnoreCase(respArray[i])) {
                    safeDebug("BluetoothLeService", "process_cmd_runnable running has response type require session response "+caseStr);
                    return true;
                }
            }
        } else {
            respArray = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "0A", "0B", "0C", "0D", "0F",
                    "11", "13", "14", "15", "16", "17", "18", "19", "1A", "1B", "1C", "1D", "1E", "1F", "21", "23", "24",
                    "25", "26", "27", "28", "29", "2A", "2B", "2C", "2D", "2E", "2F"};
            for (i = 0; i < respArray.length; i++) {
                if (caseStr.equalsIgnoreCase(respArray[i])) {
                    safeDebug("BluetoothLeService", "process_cmd_runnable running no response type require session response "+caseStr);
                    return true;
                }
            }
        }

        return false;
    }


    private int setGoal(int goal) {
        if (!checkCommandAllowed("setGoal"))
            return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            bBleCmd[i] = (byte) 0;
        }

        bBleCmd[0] = (byte) 0x1a;
        byte[] timeBytes = ByteUtil.intToBytes(goal);
        bBleCmd[1] = timeBytes[0];
        bBleCmd[2] = timeBytes[1];
        bBleCmd[3] = timeBytes[2];
        bBleCmd[4] = timeBytes[3];
        writeBleCmd(bBleCmd);
        return defaultResult;
    }


    private int setHourFormat2(int fmt) {
        if (!checkCommandAllowed("setHourFormat2"))
            return defaultResult;
        byte[] bBleCmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            bBleCmd[i] = (byte) 0;
        }

        bBleCmd[0] = (byte) 0x1d;
        bBleCmd[1] = (byte) fmt;
        writeBleCmd(bBleCmd);

        return defaultResult;
    }

    private synchronized boolean connectAuto(String name, String address) {
        safeInfo("BluetoothLeService", String.format("trying connect to auto [%1$s] ", address));

        // Null or empty addresses are rejected before the device fields are overwritten, unlike
        // connectDevice, which stores them first.
        if (address == null || address.isEmpty()) {
            return false;
        }
        deviceName = name;
        deviceAddress2 = address;
        try {

            if ((this.mBluetoothAdapter == null) || (address == null)) {
                notifyConnectState(0, false);
                safeWarn("BluetoothLeService", "BluetoothAdapter not initialized or unspecified address.");
                return false;
            }

            final BluetoothDevice device = this.mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                safeWarn("BluetoothLeService", "Device not found.  Unable to connect.");
                notifyConnectState(0, false);
                return false;
            }
            this.connectTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        String action = BleActions.actionGattDisconnected;
                        sendBroadcastAction(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // An auto-connect GATT may wait a long time for the device, so its timeout is 10
            // minutes (600000 ms) instead of 15 s.
            this.timeoutHandler.postDelayed(this.connectTimeoutRunnable, 10 * 60 * 1000);
            for (BluetoothGatt gatt: gattList) {
                if(gatt!=null) {
                    gatt.close();
                }
            }
            gattList.clear();
            if (Build.VERSION.SDK_INT >= 23) {
                // autoConnect=true lets the stack connect whenever the device comes into range,
                // instead of making one direct attempt.
                this.mBluetoothGatt = device.connectGatt(this, true, this.gattCallback, 2);
            } else {
                this.mBluetoothGatt = device.connectGatt(this, true, this.gattCallback);
            }
            gattList.add(mBluetoothGatt);

            safeInfo("BluetoothLeService", "Trying to create a new connection auto");
            notifyConnectState(1, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            notifyConnectState(0, false);
            return false;
        }
    }


}
