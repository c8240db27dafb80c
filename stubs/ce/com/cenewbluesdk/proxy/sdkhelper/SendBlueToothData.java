// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) SendBlueToothData request sender.
package ce.com.cenewbluesdk.proxy.sdkhelper;

import android.content.Context;

public class SendBlueToothData {
    private static final SendBlueToothData INSTANCE = new SendBlueToothData();
    private Context context;

    public static SendBlueToothData getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void sendDevInfo() {
    }

    public void sendSyncInfo() {
    }

    public void sendWatchInfo() {
    }
}
