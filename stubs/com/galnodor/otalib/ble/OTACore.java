// Stand-in for the OTA library's (com.galnodor.otalib) OTACore. It keeps the upgrade state the
// callers set; the transfer itself is not part of this stand-in, so an upgrade reports failure.
package com.galnodor.otalib.ble;

import android.content.Context;
import com.galnodor.otalib.model.PhyDevice;
import java.util.ArrayList;
import java.util.List;

public class OTACore {
    private static OTACore instance;
    private final List<PhyDevice> devices = new ArrayList<>();
    private OTACallback otaCallback;
    private boolean upgrade;
    private String file;

    public static synchronized OTACore getInstance(Context context) {
        if (instance == null) instance = new OTACore();
        return instance;
    }

    public static void startUpgrade() {
        if (instance != null && instance.otaCallback != null) instance.otaCallback.onFailed(-1);
    }

    public void parseFile(String path) { file = path; }
    public boolean isUpgrade() { return upgrade; }
    public void setUpgrade(boolean upgrade) { this.upgrade = upgrade; }
    public List<PhyDevice> getDevices() { return devices; }

    public void setDevicesConnectFirst(List<PhyDevice> list) {
        devices.clear();
        devices.addAll(list);
    }

    public void setOtaCallback(OTACallback callback) { otaCallback = callback; }
    public void setShouldDisconnected(boolean b) { }
}
