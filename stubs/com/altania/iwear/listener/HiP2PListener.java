// Stand-in for the altania wear SDK: messages a watch app sends to the phone, and the result of subscribing.
package com.altania.iwear.listener;

public interface HiP2PListener {
    void onNotifyMsg(int code, String message);

    void onResult(int code, String message);
}
