// Stand-in for the evmero band SDK: the ECG wave at 512 Hz, taken as EcgDefaultProcessor takes it.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;

public class Ecg512Processor extends EcgDefaultProcessor {
    public Ecg512Processor(IECGDetectListener listener) {
        super(listener);
    }
}
