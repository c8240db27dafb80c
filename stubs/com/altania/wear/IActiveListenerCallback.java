// Stand-in for the altania wear SDK: IActiveListenerCallback, with the members the SDK's sources call.
package com.altania.wear;

public interface IActiveListenerCallback {

    void onChanged(int errorCode, String message);

    void onResult(int errorCode, String message);
}
