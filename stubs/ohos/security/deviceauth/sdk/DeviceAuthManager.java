// Stand-in for the altania wear SDK: DeviceAuthManager, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk;

import android.content.Context;
import com.altania.tdbtsdk.hichain.HiChain3Client;

public class DeviceAuthManager {

    public int authDevice(long requestId, String authParams, HiChain3Client.AuthCallback callback) {
        return 0;
    }

    private static DeviceAuthManager sInstance;

    public static synchronized DeviceAuthManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceAuthManager();
        }
        return sInstance;
    }

    public void initService(Context context, String udid) {
    }

    public void processData(long requestId, byte[] data, HiChain3Client.AuthCallback callback) {
    }
}
