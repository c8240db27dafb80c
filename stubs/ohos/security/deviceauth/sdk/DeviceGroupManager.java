// Stand-in for the altania wear SDK: DeviceGroupManager, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk;

import android.content.Context;
import com.altania.tdbtsdk.hichain.HiChain3GroupManager;
import java.util.List;

public class DeviceGroupManager {

    public boolean isDeviceInGroup(String appId, String groupId, String udid) {
        return false;
    }

    public int addMemberToGroup(long requestId, String appId, String params) {
        return 0;
    }

    public int createGroup(long requestId, String appId, String params) {
        return 0;
    }

    public int deleteGroup(long requestId, String appId, String params) {
        return 0;
    }

    public List getGroupInfo(String appId, String queryParams) {
        return null;
    }

    private static DeviceGroupManager sInstance;

    public static synchronized DeviceGroupManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceGroupManager();
        }
        return sInstance;
    }

    public void initService(Context context, String udid) {
    }

    public void processData(long requestId, byte[] data) {
    }

    public void registerCallback(String appId, HiChain3GroupManager.GroupManagerCallBack callback) {
    }
}
