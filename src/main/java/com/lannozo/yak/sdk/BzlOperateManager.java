/*
 * Runs the Bluetooth LE side of the SDK for one wristband at a time: scanning, pairing,
 * connecting, subscribing to the notify characteristic, writing commands and reconnecting.
 * connectBleDeviceByMac either connects at once or bonds first and waits for the bond broadcast.
 * connBleDevice then connects, asks for a larger MTU and subscribes one second later, and only
 * then does setNotify mark the link usable. Writes come back from MessageManager through
 * onWriteData, and incoming notifications go to the raw-message listener and to MessageManager for
 * parsing. A disconnect clears MessageManager's listeners and starts a 25-second retry loop that
 * runs while a remembered MAC is held.
 */
package com.lannozo.yak.sdk;

import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.lannozo.yak.sdk.bean.MsgBean;
import com.lannozo.yak.sdk.bean.SearchResultBean;
import com.lannozo.yak.sdk.bean.SendMsgBean;
import com.lannozo.yak.sdk.constant.YakConstantEnum;
import com.lannozo.yak.sdk.helper.StringHelper;
import com.lannozo.yak.sdk.listener.AllMsgListener;
import com.lannozo.yak.sdk.listener.BasicListener;
import com.lannozo.yak.sdk.listener.DeviceResponseListener;
import com.lannozo.yak.sdk.listener.OnBleConnectStatusListener;
import com.lannozo.yak.sdk.listener.SearchListener;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

public class BzlOperateManager implements MessageManager.OnWriteDataListener{
    private static final String TAG = "BzlOperateManager";
    
    /**
     * MAC of the latest connBleDevice call; the ACL_CONNECTED branch ignores broadcasts for any
     * other address.
     */
    private String targetBleMac = "";
    //是否已连接
    private boolean isConnected = false;
    /**
     * Wraps every scan, connect, notify and write; all calls are keyed by MAC string.
     */
    private BluetoothClient mBluetoothClient;
    private Context mContext;
    private static volatile BzlOperateManager mBzlOperateManager;
    private MessageManager messageManager;
    private AllMsgListener allMsgListener;
    private OnBleConnectStatusListener bleConnectStatusListener;
    /**
     * The no-argument Handler binds to the looper of the thread that first builds the singleton,
     * so that thread must have one; the delayed notify and the retry loop run there.
     */
    private Handler handler = new Handler();
    //自动重连的次数
    private static final int reTryConnectNumber = 3;
    //已绑定的设备，用于自动重连
    private static String connectedBleMac = "";
    /**
     * Static like connectedBleMac, so the remembered device is shared by the process rather than
     * kept per instance.
     */
    private static String connectedBleName = "";

    /**
     * Device whose bonding this class started; the bond receiver only reacts to that address, and
     * the field is reset once bonding ends.
     */
    private BluetoothDevice pairDevice = null;

    /**
     * The receiver is registered with the context given here, which getBzlOperateManagerInstance
     * always makes the application context.
     */
    private BzlOperateManager(Context context) {
        mContext = context;
        mBluetoothClient = new BluetoothClient(mContext);
        messageManager = new MessageManager(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(blueConnReceiver, intentFilter);
    }

    /**
     * The context is only used on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    static BzlOperateManager getBzlOperateManagerInstance(Context context) {
        if (mBzlOperateManager == null) {
            synchronized (BzlOperateManager.class) {
                if (mBzlOperateManager == null) {
                    mBzlOperateManager = new BzlOperateManager(context.getApplicationContext());
                }
            }
        }
        return mBzlOperateManager;
    }

    /**
     * Removing the pending runnable before posting keeps repeated calls (disconnect plus Bluetooth
     * turning on) from running two retry loops at once.
     */
    private void autoReconnection() {
        if (!StringHelper.isEmpty(connectedBleMac) && bleEnable()) {
            Log.d(TAG, "start---autoReconnection");
            handler.removeCallbacks(autoConnRunnable);
            handler.post(autoConnRunnable);
        }
    }

    /**
     * An empty MAC is ignored, leaving any earlier remembered device and loop untouched.
     */
    void startAutoReconnect(String mac) {
        if (!StringHelper.isEmpty(mac)) {
            connectedBleMac = mac;
            autoReconnection();
        }

    }

    void stopAutoReconnect() {
        handler.removeCallbacks(autoConnRunnable);
    }

    /**
     * A cancelled search is also reported as onSearchStopped, so callers see a single end event
     * however the scan finishes.
     */
    void startScanBleDevice(final SearchListener searchListener, int scanTime, int scanCount) {
        SearchRequest searchRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(scanTime, scanCount)
                .build();
        mBluetoothClient.search(searchRequest, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                searchListener.onDeviceFounded(new SearchResultBean(searchResult.device, searchResult.rssi, searchResult.scanRecord));
            }

            @Override
            public void onSearchStopped() {
                searchListener.onSearchStopped();
            }

            @Override
            public void onSearchCanceled() {
                searchListener.onSearchStopped();
            }
        });
    }

    void stopScan() {
        if (mBluetoothClient != null) {
            mBluetoothClient.stopSearch();
        }
    }

    /**
     * 根据蓝牙mac地址连接ble设备
     *
     * @param mac
     */
    void connectBleDeviceByMac(String mac) {
        // Reports failure code 2 for a malformed address without touching the adapter.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            Log.d(TAG, "mac format error");
            if (bleConnectStatusListener != null) {
                bleConnectStatusListener.onBleConnectFailed(2);
            }
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // A bonded device connects directly; otherwise bonding starts and the BOND_BONDED
        // broadcast finishes the connection through connBleDevice.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            pairDevice = null;
            connBleDevice(mac);
        }else {
            pairDevice = device;
            pair(device);
        }
    }

    /**
     * The status listener is registered before connecting so that later disconnects reach
     * connectStatusListener and start the retry loop.
     */
    private synchronized void connBleDevice(final String bleMac) {
        Log.d(TAG, "-------connBleDevice--mac=" + bleMac);
        this.targetBleMac = bleMac;
        mBluetoothClient.registerConnectStatusListener(bleMac, connectStatusListener);
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(30000)   // 连接超时30s
                .setServiceDiscoverRetry(2)  // 发现服务如果失败重试2次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();
        mBluetoothClient.connect(bleMac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                Log.d(TAG, "connect--onResponse--------code==" + code);
                // Code 0 is success. The MTU result is only logged, and onBleConnected fires
                // before notifications are set up, so callers should wait for
                // onCharacteristicConnected before sending.
                if (code == 0) {//连接成功
                    mBluetoothClient.requestMtu(bleMac, 512, new BleMtuResponse() {
                        @Override
                        public void onResponse(int code, Integer mtu) {
                            Log.d(TAG, "requestMtu---onResponse---i==" + code + "---integer==" + mtu);
                        }
                    });
                    // Delays subscribing by 1000 ms after connect and the MTU request.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setNotify(bleMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_NOTIFY_UUID);
                        }
                    }, 1000);

                    if (bleConnectStatusListener != null) {
                        bleConnectStatusListener.onBleConnected(bleMac, code);
                    }
                }else if (code == -1) {//连接设备失败
                    if (bleConnectStatusListener != null) {
                        bleConnectStatusListener.onBleConnectFailed(3);
                    }
                }
            }
        });

    }

    /**
     * Unsubscribes before subscribing so that a repeat call does not stack a second subscription;
     * neither request waits for the other.
     */
    private synchronized void setNotify(final String bleMac, UUID serviceUuid, UUID characterUuid) {
        mBluetoothClient.unnotify(bleMac,serviceUuid,characterUuid,new BleUnnotifyResponse(){
            @Override
            public void onResponse(int code) {
            }
        });
        mBluetoothClient.notify(bleMac, serviceUuid, characterUuid, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                //这里是接收手环返回的实时数据
                Log.d(TAG, Thread.currentThread().toString() + "receive data="+Arrays.toString(value));
                // Each notification goes out raw with its arrival time before MessageManager
                // parses it, so the listener sees every packet, parsed or not.
                if (allMsgListener != null) {
                    allMsgListener.receiveMsg(new MsgBean(System.currentTimeMillis(), value));
                }
                messageManager.handleCommand(value);
            }

            @Override
            public void onResponse(int code) {
                Log.d(TAG, "notify--onResponse--------code==" + code);
                // A successful subscription is what marks the link connected, which lets
                // writeDataToDevice send.
                if (code == 0) {
                    isConnected = true;
                    if (bleConnectStatusListener != null) {
                        bleConnectStatusListener.onCharacteristicConnected(bleMac, code);
                    }
                }
            }
        });
    }

    /**
     * 断开蓝牙连接
     */
    private void releaseBleClient() {
        // Disconnects but keeps connectedBleMac, so that autoReconnection can find the device
        // again once the adapter is back on.
        if (!StringHelper.isEmpty(connectedBleMac)) {
            mBluetoothClient.disconnect(connectedBleMac);
        }
    }

    private boolean bleEnable() {
        return mBluetoothClient.isBluetoothOpened();
    }

    /**
     * Clearing the remembered MAC and name makes autoReconnection do nothing and stops the retry
     * loop at its next run.
     */
    void disBleDeviceByMac() {
        mBluetoothClient.stopSearch();
        if (mBluetoothClient != null && !StringHelper.isEmpty(connectedBleMac)) {
            mBluetoothClient.disconnect(connectedBleMac);
        }
        connectedBleMac = "";
        connectedBleName = "";
    }

    String getConnectedBleMac() {
        return connectedBleMac;
    }

    String getConnectedBleName() {
        return connectedBleName;
    }

    void setBasicListener(BasicListener basicListener) {
        messageManager.setBasicListener(basicListener);
    }

    void setAllMsgListener(AllMsgListener allMsgListener){
        this.allMsgListener=allMsgListener;
    }

    void setResponseListener(DeviceResponseListener responseListener) {
        messageManager.setDeviceResponseListener(responseListener);
    }

    void setBleConnectStatusListener(OnBleConnectStatusListener bleConnectStatusListener) {
        this.bleConnectStatusListener = bleConnectStatusListener;
    }

    MessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Result codes sent to the listener: 5 not connected, 3 written, 4 write failed. The
     * raw-message listener gets -999 when not connected, and the library's own code otherwise.
     */
    private synchronized void writeDataToDevice(final byte[] data, final DeviceResponseListener listener) {
        final long sendTime=System.currentTimeMillis();
        if (!isConnected) {
            Log.d(TAG, "device not connected");
            if (listener != null) {
                listener.onResponse(5);
            }
            //未连接设备上报
            if(allMsgListener!=null){
                allMsgListener.sendMsg(new SendMsgBean(sendTime,data,-999));
            }
            return;
        }
        Log.d(TAG, "send data,mac===" + connectedBleMac + "----- 16 data==" + StringHelper.bytesToHex(data)+"-----byte data=="+Arrays.toString(data));
        // Writes go to connectedBleMac, which is set by the ACL_CONNECTED and STATUS_CONNECTED
        // paths rather than by connBleDevice.
        mBluetoothClient.write(connectedBleMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_WRITE_UUID, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (listener != null) {
                    if (code != 0) {
                        Log.e(TAG,"----command send fail---code==="+code+"---data==="+Arrays.toString(data));
                    }
                    // For example, a library code of 0 gives 3 and any other code gives 4.
                    listener.onResponse(code == 0 ? 3 : 4);
                }

                if(allMsgListener!=null){
                    allMsgListener.sendMsg(new SendMsgBean(sendTime,data,code));
                }
            }
        });
    }

    @Override
    public void onWriteData(byte[] data, DeviceResponseListener listener) {
        writeDataToDevice(data, listener);
    }

    private final BroadcastReceiver blueConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "blueConnReceiver-----action===" + action);
            if (action == null) {
                return;
            }
            BluetoothDevice device;
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    // Without the extra, the state defaults to BOND_NONE.
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    Log.d(TAG, "------bond state----" + bondState + "--------BluetoothDevice==" + device.getName() + "----" + device.getAddress());
                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDING:
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Log.d(TAG, "-----bond success===" + device.getName());
                            // A bond for any device other than pairDevice is ignored here, so
                            // bonds made elsewhere do not start a connection.
                            if (pairDevice != null && device.getAddress().equals(pairDevice.getAddress())) {
                                pairDevice = null;
                                connBleDevice(device.getAddress());
                            }
                            break;
                        case BluetoothDevice.BOND_NONE://取消配对
                            Log.d(TAG, "-----bond fail===" + device.getName());
                            // A bond that fails or is removed for the pending device is reported
                            // as failure code 1.
                            if (pairDevice != null && device.getAddress().equals(pairDevice.getAddress())) {
                                pairDevice = null;
                                if(bleConnectStatusListener!=null){
                                    bleConnectStatusListener.onBleConnectFailed(1);
                                }
                            }
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Turning off drops the link; turning on starts the reconnect loop if a device
                    // is remembered.
                    int bt_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (bt_state) {
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            releaseBleClient();  //断开蓝牙设备的连接
                            break;
                        case BluetoothAdapter.STATE_ON:
                            autoReconnection();
                            break;
                    }
                    break;
                // Only logged; the disconnect itself is handled by connectStatusListener.
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.d(TAG, "-----conn state-----hasConnected==" + isConnected);
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Ignores ACL links to any device other than the one passed to connBleDevice.
                    if (device == null || StringHelper.isEmpty(targetBleMac) || !targetBleMac.equals(device.getAddress())) {
                        return;
                    }
                    isConnected = true;
                    connectedBleMac = device.getAddress();
                    connectedBleName = device.getName();
                    Log.d(TAG, "-----conn state----hasConnected==" + isConnected + "----conBleName==" + connectedBleName + "----conBleMac==" + connectedBleMac);
                    break;
            }
        }
    };

    private BleConnectStatusListener connectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(final String mac, int status) {
            Log.d(TAG, "mac===" + mac + "----status==" + status + "----isConnected==" + isConnected);
            // The disconnect branch runs only while isConnected is true, so a repeated disconnect
            // status does not restart the loop or call onBleDisconnect twice.
            if (status == STATUS_DISCONNECTED && isConnected) {
                Log.d(TAG, "device disconnected");
                isConnected = false;
                if (mBluetoothClient != null) {
                    mBluetoothClient.unregisterConnectStatusListener(mac, connectStatusListener);
                }
                if (bleConnectStatusListener != null) {
                    bleConnectStatusListener.onBleDisconnect(mac);
                }
                // Pending command listeners are dropped so that no response from the lost session
                // reaches them.
                messageManager.clearListener();
                autoReconnection();
            } else if (status == STATUS_CONNECTED) {
                isConnected = true;
                connectedBleMac = mac;
                // The name comes from the adapter's record for the MAC and can be null if the
                // system does not know it.
                connectedBleName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).getName();
                if (mBluetoothClient != null) {
                    mBluetoothClient.stopSearch();
                }
                // A successful connection ends the retry loop.
                stopAutoReconnect();
            }
        }
    };

    //自动重连
    private Runnable autoConnRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run disconnects first, starts a new connect or bond, and reschedules itself.
            // For example, a loss at 0 s brings attempts at 0 s, 25 s, 50 s and so on until
            // STATUS_CONNECTED calls stopAutoReconnect or the remembered MAC is cleared.
            if (!StringHelper.isEmpty(connectedBleMac)) {
                mBluetoothClient.disconnect(connectedBleMac);
                connectBleDeviceByMac(connectedBleMac);
                handler.postDelayed(this, 25000L);
            }
        }
    };

    //配对
    private void pair(final BluetoothDevice device) {
        Log.i(TAG, "pair device:" + device);
        try {
            // createBond is called through reflection. An exception is only printed, so this path
            // sends no failure callback and pairDevice stays set.
            Method createBond = BluetoothDevice.class.getMethod("createBond");
            createBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
