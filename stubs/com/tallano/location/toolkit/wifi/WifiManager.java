// Stand-in for the tallano location SDK (not served): Wi-Fi scanning as the Wi-Fi controller drives it.
package com.tallano.location.toolkit.wifi;

public interface WifiManager {
    void register();

    void deregister();

    void setWifiChangeListener(WifiScanListener listener);

    boolean requestWifiScan();

    void cancelWifiScan();

    String getConnectingWifiMacAddress();
}
