// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) BluetoothHelper: keeps the listeners the app
// registers and reaches the device through Android's Bluetooth API. The ring's own GATT layout is
// not known here: it notifies on every characteristic that can notify and writes to the first one
// that can be written. A frame is [data type, code, payload length (2 bytes, little-endian),
// payload]; received frames go to the SDK's packet handlers (app.packet), whose replies reach the
// listeners registered under their key. The ring answers the records request with its records:
// heart rate (0x24), steps (0x25), sleep (0x26) and SpO2 history (40); a measuring command with its
// measured values (heart rate 0x07, SpO2 0x14, HRV 0x2D); the timed-measuring command (0x80) with the
// setting it keeps; the device-info request (0x01), which the SDK sends once the ring has finished
// pairing, with its firmware version.
package ce.com.cenewbluesdk.proxy.sdkhelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.music.DeviceContext;
import app.packet.*;
import app.protocol.Packet;
import listener.DataListener;
import ce.com.cenewbluesdk.entity.MyBleDevice;
import ce.com.cenewbluesdk.proxy.interfaces.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.interfaces.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult;
import ce.com.cenewbluesdk.proxy.interfaces.OnScanDevListener;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothHelper {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Code of the pair-finish exchange (the SDK's PairFinishCommand / PairFinishHandler). */
    private static final int PAIR_FINISH = 0x78;
    /** Code of the device-info exchange (DevInfoHandler). */
    private static final int DEV_INFO = 0x01;
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();
    private final Map<String, List<K6BleDataResult<Object>>> rcvListeners = new HashMap<>();
    private final Map<String, List<K6BleDataResult<Object>>> sendListeners = new HashMap<>();
    private final List<MessageHandler> handlers = new ArrayList<>();
    /** The listeners registered under each packet handler's key, in the order they came. */
    private final Map<String, List<DataListener>> handlerListeners = new HashMap<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private Context context;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private final List<MyBleDevice> scanned = new ArrayList<>();
    private ScanCallback scanCallback;

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public static BluetoothAdapter getAdapter(Context context) {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void init() {
    }

    public void initProxy(Context context) {
        this.context = context.getApplicationContext();
        app.storage.HealthDataStore.init(this.context);
        DeviceContext device = new DeviceContext(new Handler(Looper.getMainLooper(), msg -> {
            dispatch(msg.getData().getString(DeviceContext.KEY), msg.obj);
            return true;
        }));
        handlers.clear();
        handlerListeners.clear();
        handlers.addAll(Arrays.asList(new DrinkAlarmHandler(device), new FindPhoneHandler(device),
                new NoDisturbHandler(device), new HandRiseSwitchHandler(device), new SportHeartRateHandler(device),
                new SportHeartShowHandler(device), new OtaInfoHandler(device), new TakePhotoHandler(device),
                new RealBloodPressureHandler(device), new SittingReminderHandler(device), new TargetAlarmHandler(device),
                new DeviceUnitSetHandler(device), new O2HistoryHandler(device), new RealO2Handler(device), new RealEcgHandler(device),
                new MusicControlHandler(device), new HrControlHandler(device), new WatchFaceInfoHandler(device), new FunctionControlHandler(device), new HardwareInfoHandler(device),
                new BleFileDownloadProgressHandler(device), new WatchAllowHandler(device), new QrCodeHandler(device),
                new SmsReplyHandler(device), new AiQaCmdHandler(device), new AiTrCmdHandler(device),
                new AiWatchfaceCmdHandler(device), new StartGeneratingDialHandler(device), new AiTrCmd2Handler(device),
                new SleepMonitorHandler(device), new LeakLightTestHandler(device), new ManualHrvShowHandler(device),
                new AutoHrvShowHandler(device), new GestureHandler(device), new SportTempShowHandler(device),
                new PpgHeartHandler(device), new HeartHistoryHandler(device), new SportHistoryHandler(device),
                new SleepHistoryHandler(device), new HeartAutoSwitchHandler(device), new DevInfoHandler(device)));
    }

    @SuppressWarnings("unchecked")
    private static <T> void add(Map<String, List<K6BleDataResult<Object>>> map, String key, K6BleDataResult<T> l) {
        List<K6BleDataResult<Object>> list = map.get(key);
        if (list == null) map.put(key, list = new ArrayList<>());
        list.add((K6BleDataResult<Object>) l);
    }

    public IK6AnalysiDevRcvDataManager getRcvDataManager() {
        return new IK6AnalysiDevRcvDataManager() {
            @Override
            public <T> void addBleDataResultListener(String key, K6BleDataResult<T> listener) {
                add(rcvListeners, key, listener);
            }
        };
    }

    public IK6SendDataManager getSendDataManager() {
        return new IK6SendDataManager() {
            @Override
            public <T> void addSendDataResultListener(String key, K6BleDataResult<T> listener) {
                add(sendListeners, key, listener);
            }
        };
    }

    /**
     * Adds listener (once) to those of the packet handlers of key (MessageHandler.setListener: their
     * parsed values go to each of them); false when no handler has that key.
     */
    public boolean setHandlerListener(String key, DataListener listener) {
        boolean found = false;
        for (MessageHandler handler : handlers) {
            if (handler.matchesKey(key)) {
                List<DataListener> all = handlerListeners.computeIfAbsent(key, k -> new ArrayList<>());
                if (!all.contains(listener)) all.add(listener);
                handler.setListener(value -> { for (DataListener l : new ArrayList<>(all)) l.onData(value); });
                found = true;
            }
        }
        return found;
    }

    /** Hands a value the device sent to every listener registered for key. */
    public void dispatch(String key, Object value) {
        List<K6BleDataResult<Object>> list = rcvListeners.get(key);
        if (list != null) for (K6BleDataResult<Object> l : new ArrayList<>(list)) l.bleDataResult(value);
    }

    /** Frames a packet and writes it to the device; false when no device is connected. */
    public boolean send(Packet packet) {
        if (gatt == null || writeChar == null) return false;
        byte[] data = packet.getData() == null ? new byte[0] : packet.getData();
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) packet.getDataType();
        frame[1] = (byte) packet.getCmd();
        frame[2] = (byte) data.length;
        frame[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, frame, 4, data.length);
        writeChar.setValue(frame);
        return gatt.writeCharacteristic(writeChar);
    }

    /** Collects notified bytes and hands every complete frame to the packet handlers. */
    private void receive(byte[] value) {
        received.write(value, 0, value.length);
        byte[] buf = received.toByteArray();
        int off = 0;
        while (buf.length - off >= 4) {
            int len = (buf[off + 2] & 0xFF) | (buf[off + 3] & 0xFF) << 8;
            if (buf.length - off - 4 < len) break;
            Packet packet = new Packet(buf[off] & 0xFF, buf[off + 1] & 0xFF);
            packet.setDataLength(len);
            packet.setData(Arrays.copyOfRange(buf, off + 4, off + 4 + len));
            for (MessageHandler handler : handlers) handler.handlePacket(packet);
            // The ring's pair-finish message (the SDK's PairFinishHandler, parked, reports it as 1);
            // the SDK then asks the paired ring for its device information.
            if (packet.getCmd() == PAIR_FINISH) {
                dispatch("RCVD_dealPairFinish_k6", 1);
                send(new Packet(2, DEV_INFO));
            }
            off += 4 + len;
        }
        received.reset();
        received.write(buf, off, buf.length - off);
    }

    public void connectDev(String mac, String name) {
        if (context == null) return;
        received.reset();
        writeChar = null;
        // 2: connecting, 1: connected, 0: disconnected (the states the app's listener reads)
        dispatch("RCVD_BLUE_CONNECT_STATE_CHANGE", 2);
        gatt = getAdapter(context).getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    dispatch("RCVD_BLUE_CONNECT_STATE_CHANGE", 0);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                for (BluetoothGattService s : g.getServices()) {
                    for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                        int p = c.getProperties();
                        if (writeChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) writeChar = c;
                        if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            g.setCharacteristicNotification(c, true);
                            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                            if (d != null) {
                                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                g.writeDescriptor(d);
                            }
                        }
                    }
                }
                dispatch("RCVD_BLUE_CONNECT_STATE_CHANGE", 1);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                receive(c.getValue());
            }
        });
    }

    /**
     * Scans for named devices until stopScan; every result goes to onFindDev, and each device seen
     * for the first time to onFindDevList with the whole list so far.
     */
    public void startScan(OnScanDevListener listener) {
        if (context == null) return;
        stopScan();
        BluetoothLeScanner scanner = getAdapter(context).getBluetoothLeScanner();
        if (scanner == null) return;
        scanned.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                listener.onFindDev(result);
                String name = result.getDevice().getName();
                String mac = result.getDevice().getAddress();
                if (name == null || name.isEmpty()) return;
                for (MyBleDevice d : scanned) if (d.getMacId().equals(mac)) return;
                MyBleDevice device = new MyBleDevice(name, mac, result.getRssi());
                scanned.add(device);
                listener.onFindDevList(result, new ArrayList<>(scanned), device);
            }
        };
        scanner.startScan(scanCallback);
    }

    public void stopScan() {
        if (context == null || scanCallback == null) return;
        BluetoothLeScanner scanner = getAdapter(context).getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
        scanCallback = null;
    }

    /** Drops the connection to the device. */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeChar = null;
        dispatch("RCVD_BLUE_CONNECT_STATE_CHANGE", 0);
    }

    /** Asks the device for the records it holds (the asynchronous-info request). */
    public void synDevData() {
        send(new Packet(2, 0x6e));
    }

    /** Tells the device pairing is done; the device confirms with the same code. */
    public void devicePairFinish(int state) {
        Packet packet = new Packet(1, PAIR_FINISH);
        packet.setData(new byte[]{(byte) state});
        send(packet);
    }
}
