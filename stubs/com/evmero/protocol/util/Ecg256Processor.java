// Stand-in for the evmero band SDK: the ECG wave at 256 Hz, taken as EcgDefaultProcessor takes it.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;

public class Ecg256Processor extends EcgDefaultProcessor {
    public Ecg256Processor(IECGDetectListener listener) {
        super(listener);
    }
}
