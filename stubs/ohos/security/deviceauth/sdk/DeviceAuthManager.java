// Stand-in for the altania wear SDK: DeviceAuthManager, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk;

import android.content.Context;
import com.altania.tdbtsdk.hichain.HiChain3Client;

public class DeviceAuthManager {

    public int authDevice(long arg0, String arg1, HiChain3Client.AuthCallback arg2) {
        return 0;
    }

    private static DeviceAuthManager sInstance;

    public static synchronized DeviceAuthManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceAuthManager();
        }
        return sInstance;
    }

    public void initService(Context arg0, String arg1) {
    }

    public void processData(long arg0, byte[] arg1, HiChain3Client.AuthCallback arg2) {
    }
}
