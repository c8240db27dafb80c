// Stand-in for the evmero band SDK: the ECG wave at 250 Hz, taken as EcgDefaultProcessor takes it;
// the HRV report library (JNIChange) it is given is native code this build does not have, so nothing
// is asked of it.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;
import com.vp.cso.hrvreport.JNIChange;

public class Ecg250Processor extends EcgDefaultProcessor {
    public Ecg250Processor(JNIChange jniChange, IECGDetectListener listener) {
        super(listener);
    }
}
