// Stand-in for the tallano location SDK (not served): one access point seen in a scan.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class WifiObservation implements Serializable {
    private static final long serialVersionUID = 1L;

    public String macAddress;
    public int signalStrength;
    public boolean connected;
}
