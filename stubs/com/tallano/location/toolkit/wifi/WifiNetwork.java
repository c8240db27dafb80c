// Stand-in for the tallano location SDK (not served): one access point from a Wi-Fi scan.
package com.tallano.location.toolkit.wifi;

public class WifiNetwork {
    private final String macAddress;
    private final String ssid;
    private final int signalStrength;

    public WifiNetwork(String macAddress, String ssid, int signalStrength) {
        this.macAddress = macAddress;
        this.ssid = ssid;
        this.signalStrength = signalStrength;
    }

    public String getMACAddress() {
        return macAddress;
    }

    public String getSSID() {
        return ssid;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
