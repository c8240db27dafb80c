// Stand-in for the S-series SDK's (com.talbeto.sdk) BLE connection, on Android's GATT API: the
// watch's service (Constants.UUID_SERVICE) has a write and a notify characteristic per channel;
// written packets are confirmed to the packet listener, notified packets handed to it.
package sdk.internal.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import com.talbeto.sdk.Connection;
import com.talbeto.sdk.Constants;
import com.talbeto.sdk.ErrorCode;
import java.util.UUID;

public class BleConnection implements Connection {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private volatile boolean connected;
    private OnPacketListener packetListener;
    private Callback callback;

    public BleConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Bytes one packet may carry. */
    public int payloadSize() {
        return 20;
    }

    @Override
    public boolean init() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    @Override
    public boolean connect(String address) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        if (gatt != null) gatt.close();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    @Override
    public void disconnect() {
        if (gatt != null) gatt.disconnect();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void close() {
        if (gatt != null) gatt.close();
        gatt = null;
        connected = false;
    }

    private BluetoothGattCharacteristic characteristic(String uuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(Constants.UUID_SERVICE));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
    }

    @Override
    public boolean send(byte[] data, int channel) {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic c = characteristic(channel == Constants.CHANNEL2 ? Constants.UUID_READ_WRITE2 : Constants.UUID_READ_WRITE1);
        if (g == null || c == null || !connected) return false;
        c.setValue(data);
        if (!g.writeCharacteristic(c)) return false;
        OnPacketListener l = packetListener;
        if (l != null) l.onSendPacket(data, false);
        return true;
    }

    @Override
    public void setOnPacketListener(OnPacketListener listener) {
        this.packetListener = listener;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private boolean enableNotify(BluetoothGatt g, String uuid) {
        BluetoothGattCharacteristic c = characteristic(uuid);
        if (c == null) return false;
        g.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(d);
        }
        return true;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            Callback cb = callback;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
            }
            if (cb != null) cb.onConnectionStateChange(newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            Callback cb = callback;
            if (!enableNotify(g, Constants.UUID_READ_NOTIFY1) | !enableNotify(g, Constants.UUID_READ_NOTIFY2)) {
                if (cb != null) cb.onError(ErrorCode.ERROR_SERVICES_EMPTY);
                return;
            }
            connected = true;
            BluetoothDevice device = g.getDevice();
            if (cb != null) cb.onReady(device.getName(), device.getAddress());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            OnPacketListener l = packetListener;
            if (l != null) l.onRecvPacket(c.getValue());
        }
    };
}
