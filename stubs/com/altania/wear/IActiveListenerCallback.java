// Stand-in for the altania wear SDK: IActiveListenerCallback, with the members the SDK's sources call.
package com.altania.wear;

public interface IActiveListenerCallback {

    void onChanged(int arg0, String arg1);

    void onResult(int arg0, String arg1);
}
