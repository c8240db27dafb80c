// Stands in for the CoolWear (cenewbluesdk) SDK's scan callback: every scan result, and each newly
// found device with the list found so far.
package listener;

import android.bluetooth.le.ScanResult;
import ce.com.cenewbluesdk.entity.MyBleDevice;
import java.util.List;

public interface DeviceScanCallback {
    void onScanResult(ScanResult result);

    void onDeviceFound(ScanResult result, List<MyBleDevice> list, MyBleDevice device);
}
