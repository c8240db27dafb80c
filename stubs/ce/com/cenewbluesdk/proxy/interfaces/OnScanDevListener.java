// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) scan listener.
package ce.com.cenewbluesdk.proxy.interfaces;

import android.bluetooth.le.ScanResult;
import ce.com.cenewbluesdk.entity.MyBleDevice;
import java.util.List;

public interface OnScanDevListener {
    void onFindDev(ScanResult scanResult);

    void onFindDevList(ScanResult scanResult, List<MyBleDevice> list, MyBleDevice device);
}
