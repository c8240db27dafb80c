// Stand-in for the CoolWear SDK's device scanner: scan results and newly found devices go to its listener.
package scan;

import android.bluetooth.le.ScanResult;

import ce.com.cenewbluesdk.entity.MyBleDevice;

import java.util.List;

public interface BleScanner {
    void start();

    void stop();

    interface Listener {
        void onScanResult(int callbackType, ScanResult result);

        void onDeviceFound(int callbackType, ScanResult result, List watches, MyBleDevice device);
    }
}
