// Stand-in for the tallano location SDK (not served): told when a Wi-Fi scan has results.
package com.tallano.location.toolkit.wifi;

import java.util.Vector;

public interface WifiScanListener {
    void onWifiScanComplete(Vector<WifiNetwork> wifiNetworks);
}
