// Stand-in for BluetoothKit (com.inuker): connects, writes and listens to BLE devices through Android's BluetoothGatt.
package com.inuker.bluetooth.library;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("MissingPermission")
public class BluetoothClient {
    /** The descriptor a peer reads to send notifications. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleConnectResponse> pendingConnects = new ConcurrentHashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyResponse> notifyResponses = new ConcurrentHashMap<>();
    private final Map<String, BleWriteResponse> writeResponses = new ConcurrentHashMap<>();
    private final Map<String, BleMtuResponse> mtuResponses = new ConcurrentHashMap<>();
    private ScanCallback scanCallback;
    private SearchResponse searchResponse;
    private final Runnable searchTimeout = () -> finishSearch(false);

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                ConnectedGattManager.getInstance().putConnectedGatt(gatt);
                gatt.discoverServices();
                post(() -> notifyStatus(mac, Constants.STATUS_CONNECTED));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ConnectedGattManager.getInstance().removeConnectGatt(gatt);
                BleConnectResponse pending = pendingConnects.remove(mac);
                post(() -> {
                    if (pending != null) {
                        pending.onResponse(Constants.REQUEST_FAILED, null);
                    }
                    notifyStatus(mac, Constants.STATUS_DISCONNECTED);
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleConnectResponse pending = pendingConnects.remove(gatt.getDevice().getAddress());
            if (pending != null) {
                BleGattProfile profile = new BleGattProfile(gatt.getServices());
                int code = status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
                post(() -> pending.onResponse(code, profile));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteResponse response = writeResponses.remove(key(gatt.getDevice().getAddress(), characteristic));
            if (response != null) {
                int code = status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
                post(() -> response.onResponse(code));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BleMtuResponse response = mtuResponses.remove(gatt.getDevice().getAddress());
            if (response != null) {
                int code = status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
                post(() -> response.onResponse(code, mtu));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotifyResponse response = notifyResponses.get(key(gatt.getDevice().getAddress(), characteristic));
            if (response != null) {
                byte[] value = characteristic.getValue();
                UUID service = characteristic.getService() != null ? characteristic.getService().getUuid() : null;
                post(() -> response.onNotify(service, characteristic.getUuid(), value));
            }
        }
    };

    private void post(Runnable r) {
        handler.post(r);
    }

    private static String key(String mac, BluetoothGattCharacteristic c) {
        return mac + "/" + c.getUuid();
    }

    private void notifyStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener l : list) {
                l.onConnectStatusChanged(mac, status);
            }
        }
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        pendingConnects.put(mac, response);
        device.connectGatt(context, false, gattCallback);
    }

    public void disconnect(String mac) {
        BluetoothGatt gatt = ConnectedGattManager.getInstance().getConnectedGatt(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            ConnectedGattManager.getInstance().removeGatt(mac);
            post(() -> notifyStatus(mac, Constants.STATUS_DISCONNECTED));
        }
    }

    public int getConnectStatus(String mac) {
        return ConnectedGattManager.getInstance().getConnectedGatt(mac) != null
                ? Constants.STATUS_CONNECTED : Constants.STATUS_DISCONNECTED;
    }

    /** Asks the connected peer for a larger MTU; the response gets the MTU agreed. */
    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        BluetoothGatt gatt = ConnectedGattManager.getInstance().getConnectedGatt(mac);
        if (gatt == null || !gatt.requestMtu(mtu)) {
            if (response != null) {
                post(() -> response.onResponse(Constants.REQUEST_FAILED, null));
            }
            return;
        }
        if (response != null) {
            mtuResponses.put(mac, response);
        }
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.computeIfAbsent(mac, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID character) {
        BluetoothGatt gatt = ConnectedGattManager.getInstance().getConnectedGatt(mac);
        if (gatt == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s != null ? s.getCharacteristic(character) : null;
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            if (response != null) {
                post(() -> response.onResponse(Constants.REQUEST_FAILED));
            }
            return;
        }
        if (response != null) {
            writeResponses.put(key(mac, c), response);
        }
        c.setValue(value);
        c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!ConnectedGattManager.getInstance().getConnectedGatt(mac).writeCharacteristic(c) && response != null) {
            writeResponses.remove(key(mac, c));
            post(() -> response.onResponse(Constants.REQUEST_FAILED));
        }
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        boolean ok = false;
        if (c != null) {
            c.setValue(value);
            c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            ok = ConnectedGattManager.getInstance().getConnectedGatt(mac).writeCharacteristic(c);
        }
        if (response != null) {
            int code = ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
            post(() -> response.onResponse(code));
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        BluetoothGatt gatt = ConnectedGattManager.getInstance().getConnectedGatt(mac);
        boolean ok = gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (ok && d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(d);
        }
        if (ok) {
            notifyResponses.put(key(mac, c), response);
        }
        int code = ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        post(() -> response.onResponse(code));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        boolean ok = false;
        if (c != null) {
            notifyResponses.remove(key(mac, c));
            ok = ConnectedGattManager.getInstance().getConnectedGatt(mac).setCharacteristicNotification(c, false);
        }
        int code = ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        post(() -> response.onResponse(code));
    }

    /** Scans for BLE devices for the request's duration; each device is reported once. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        searchResponse = response;
        response.onSearchStarted();
        if (scanner == null) {
            finishSearch(false);
            return;
        }
        Map<String, Boolean> seen = new ConcurrentHashMap<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                if (seen.put(device.getAddress(), Boolean.TRUE) == null) {
                    ScanRecord record = result.getScanRecord();
                    String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : device.getName();
                    response.onDeviceFounded(new SearchResult(device, result.getRssi(),
                            record != null ? record.getBytes() : null, name));
                }
            }
        };
        scanner.startScan(scanCallback);
        handler.postDelayed(searchTimeout, request.getDuration());
    }

    public void stopSearch() {
        finishSearch(true);
    }

    private void finishSearch(boolean canceled) {
        handler.removeCallbacks(searchTimeout);
        SearchResponse response = searchResponse;
        searchResponse = null;
        if (scanCallback != null) {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
        if (response != null) {
            if (canceled) {
                response.onSearchCanceled();
            } else {
                response.onSearchStopped();
            }
        }
    }
}
