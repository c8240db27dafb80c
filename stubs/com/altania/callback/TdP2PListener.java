// Stand-in for the altania wear SDK: TdP2PListener, with the members the SDK's sources call.
package com.altania.callback;

public interface TdP2PListener {

    void onReceive(int code, String data);

    void onResult(int errorCode, String result);
}
