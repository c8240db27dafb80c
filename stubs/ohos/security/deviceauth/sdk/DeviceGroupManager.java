// Stand-in for the altania wear SDK: DeviceGroupManager, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk;

import android.content.Context;
import com.altania.tdbtsdk.hichain.HiChain3GroupManager;
import java.util.List;

public class DeviceGroupManager {

    public boolean isDeviceInGroup(String arg0, String arg1, String arg2) {
        return false;
    }

    public int addMemberToGroup(long arg0, String arg1, String arg2) {
        return 0;
    }

    public int createGroup(long arg0, String arg1, String arg2) {
        return 0;
    }

    public int deleteGroup(long arg0, String arg1, String arg2) {
        return 0;
    }

    public List getGroupInfo(String arg0, String arg1) {
        return null;
    }

    private static DeviceGroupManager sInstance;

    public static synchronized DeviceGroupManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceGroupManager();
        }
        return sInstance;
    }

    public void initService(Context arg0, String arg1) {
    }

    public void processData(long arg0, byte[] arg1) {
    }

    public void registerCallback(String arg0, HiChain3GroupManager.GroupManagerCallBack arg1) {
    }
}
