// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) BluetoothHelper: keeps the listeners the app
// registers and reaches the device through Android's Bluetooth API.
package ce.com.cenewbluesdk.proxy.sdkhelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import ce.com.cenewbluesdk.proxy.interfaces.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.interfaces.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothHelper {
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();
    private final Map<String, List<K6BleDataResult<Object>>> rcvListeners = new HashMap<>();
    private final Map<String, List<K6BleDataResult<Object>>> sendListeners = new HashMap<>();
    private Context context;
    private BluetoothGatt gatt;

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

    /** Hands a value the device sent to every listener registered for key. */
    public void dispatch(String key, Object value) {
        List<K6BleDataResult<Object>> list = rcvListeners.get(key);
        if (list != null) for (K6BleDataResult<Object> l : new ArrayList<>(list)) l.bleDataResult(value);
    }

    public void connectDev(String mac, String name) {
        if (context == null) return;
        gatt = getAdapter(context).getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                dispatch("RCVD_BLUE_CONNECT_STATE_CHANGE", newState);
            }
        });
    }

    public void stopScan() {
    }

    public void synDevData() {
    }

    public void devicePairFinish(int state) {
        dispatch("RCVD_dealPairFinish_k6", state);
    }
}
