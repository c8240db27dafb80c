// Stand-in for the altania wear SDK: TdP2PMsgCallback, with the members the SDK's sources call.
package com.altania.callback;

public interface TdP2PMsgCallback {

    void onResult(int errorCode, String result);
}
