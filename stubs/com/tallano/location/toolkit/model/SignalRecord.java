// Stand-in for the tallano location SDK (not served): one smoothed beacon reading.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class SignalRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    public String macAddress;
    public int signalStrength;
    public long timeStamp;
}
