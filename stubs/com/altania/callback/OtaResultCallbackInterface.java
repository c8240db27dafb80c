// Stand-in for the altania wear SDK: OtaResultCallbackInterface, with the members the SDK's sources call.
package com.altania.callback;

public class OtaResultCallbackInterface {

    public void onFileRespond(String deviceIdentify, int result) {
    }

    public void onFileTransferState(String deviceIdentify, int progress) {
    }

    public void onUpgradeFailed(String deviceIdentify, int errorCode, String errorMessage) {
    }
}
