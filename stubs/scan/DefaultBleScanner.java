// Stand-in for the CoolWear SDK's scanner: scans through the SDK's BluetoothHelper stand-in.
package scan;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import ce.com.cenewbluesdk.entity.MyBleDevice;
import ce.com.cenewbluesdk.proxy.interfaces.OnScanDevListener;
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper;

import java.util.List;

public class DefaultBleScanner implements BleScanner {
    private final Listener listener;

    public DefaultBleScanner(Context context, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        BluetoothHelper.getInstance().startScan(new OnScanDevListener() {
            @Override
            public void onFindDev(ScanResult scanResult) {
                listener.onScanResult(0, scanResult);
            }

            @Override
            public void onFindDevList(ScanResult scanResult, List<MyBleDevice> list, MyBleDevice device) {
                listener.onDeviceFound(0, scanResult, list, device);
            }
        });
    }

    @Override
    public void stop() {
        BluetoothHelper.getInstance().stopScan();
    }
}
