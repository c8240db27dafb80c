// Stand-in for the altania wear SDK: OtaResultCallbackInterface, with the members the SDK's sources call.
package com.altania.callback;

public class OtaResultCallbackInterface {

    public void onFileRespond(String arg0, int arg1) {
    }

    public void onFileTransferState(String arg0, int arg1) {
    }

    public void onUpgradeFailed(String arg0, int arg1, String arg2) {
    }
}
