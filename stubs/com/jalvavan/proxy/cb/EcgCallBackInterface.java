// Stand-in for the ECG DSP library's (com.jalvavan.proxy.cb) output callback.
package com.jalvavan.proxy.cb;

import com.jalvavan.ndk.EcgInfo;

public interface EcgCallBackInterface {
    void receiveAutoFilterData(double data);

    void receiveBaseFilterData(double data);

    void receiveEcgInfo(EcgInfo ecgInfo);
}
