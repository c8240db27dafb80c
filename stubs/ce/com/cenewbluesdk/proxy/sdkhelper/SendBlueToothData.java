// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) SendBlueToothData request sender: each
// request is a frame with the code of the reply it asks for, written through BluetoothHelper.
package ce.com.cenewbluesdk.proxy.sdkhelper;

import android.content.Context;
import app.protocol.Packet;

public class SendBlueToothData {
    private static final SendBlueToothData INSTANCE = new SendBlueToothData();
    private Context context;

    public static SendBlueToothData getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Asks for the hardware information (code 23). */
    public void sendDevInfo() {
        BluetoothHelper.getInstance().send(new Packet(2, 23));
    }

    /** Asks for the records the device holds (the asynchronous-info request, code 0x6e). */
    public void sendSyncInfo() {
        BluetoothHelper.getInstance().synDevData();
    }

    /** Asks for the watch-face information (code 0x84). */
    public void sendWatchInfo() {
        BluetoothHelper.getInstance().send(new Packet(3, 0x84));
    }
}
