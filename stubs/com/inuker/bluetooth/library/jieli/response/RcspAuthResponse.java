// Stand-in for BluetoothKit's (com.inuker) JieLi device authentication callback: start, success and failure.
package com.inuker.bluetooth.library.jieli.response;

public interface RcspAuthResponse {
    void onRcspAuthStart();

    void onRcspAuthSuccess();

    void onRcspAuthFailed();
}
