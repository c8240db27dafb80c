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

    public DeviceCommand deleteMessageToTlv(int arg0, String arg1, String arg2, int arg3, String arg4) {
        return null;
    }

    public void destroy() {
    }

    public void sendNotificationCommand(DeviceCommand arg0, int arg1) {
    }

    private static NotifySendData sInstance;

    public static synchronized NotifySendData getInstance(Context arg0) {
        if (sInstance == null) {
            sInstance = new NotifySendData();
        }
        return sInstance;
    }


    public void handleCapability(byte[] arg0) {
    }

    public DeviceCommand notificationMessageToTlv(int arg0, int arg1, ArrayList<Integer> arg2, ArrayList<MsgText> arg3, String arg4, Bundle arg5) {
        return null;
    }

    public DeviceCommand notificationMessageToTlv(int type, int intensity, List<Long> receivers, List<MsgText> texts, String packageName) {
        return null;
    }
}
