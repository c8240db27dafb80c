// Stand-in for the altania wear SDK: NotifySendData, with the members the SDK's sources call.
package com.altania.tdservicesmgr.manager;

import java.util.List;
import android.content.Context;
import android.os.Bundle;
import com.altania.tdcommonmodel.datatypes.MsgText;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tdservicesmgr.WearService;
import java.util.ArrayList;

public class NotifySendData {
    private boolean prompt;

    public boolean isPrompt() {
        return prompt;
    }

    public DeviceCommand deleteMessageToTlv(int msgType, String pkgName, String notifyKey, int notifyID, String channelId) {
        return null;
    }

    public void destroy() {
    }

    public void sendNotificationCommand(DeviceCommand command, int arg1) {
    }

    private static NotifySendData sInstance;

    public static synchronized NotifySendData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotifySendData();
        }
        return sInstance;
    }


    public void handleCapability(byte[] data) {
    }

    public DeviceCommand notificationMessageToTlv(int type, int intensity, ArrayList<Integer> receivers, ArrayList<MsgText> texts, String packageName, Bundle extras) {
        return null;
    }

    public DeviceCommand notificationMessageToTlv(int type, int intensity, List<Long> receivers, List<MsgText> texts, String packageName) {
        return null;
    }
}
