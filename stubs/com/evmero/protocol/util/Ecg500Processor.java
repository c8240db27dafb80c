// Stand-in for the evmero band SDK: the ECG wave at 500 Hz, taken as EcgDefaultProcessor takes it.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;

public class Ecg500Processor extends EcgDefaultProcessor {
    public Ecg500Processor(IECGDetectListener listener) {
        super(listener);
    }
}
