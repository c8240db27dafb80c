// Stand-in for the altania wear SDK: TdP2PMsgMgr, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import com.altania.callback.TdP2PListener;
import com.altania.callback.TdP2PMsgCallback;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public class TdP2PMsgMgr {

    public Object sendP2PMsg(String arg0, String arg1, TdP2PMsgCallback arg2) {
        return null;
    }

    private static TdP2PMsgMgr sInstance;

    public static synchronized TdP2PMsgMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TdP2PMsgMgr();
        }
        return sInstance;
    }

    public Object getResult(DeviceInfo arg0, byte[] arg1) {
        return null;
    }

    public Object subscribeP2PMsg(String arg0, String arg1, TdP2PListener arg2) {
        return null;
    }

    public Object unSubscribeP2PMsg(String arg0, String arg1, TdP2PListener arg2) {
        return null;
    }
}
