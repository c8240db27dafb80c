// Stand-in for the tallano location SDK (not served): Wi-Fi scanning on Android's WifiManager (scan results arrive by broadcast).
package com.tallano.location.toolkit.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;
import java.util.Vector;

public class AndroidWifiManager extends BroadcastReceiver implements WifiManager {
    private final Context context;
    private final android.net.wifi.WifiManager wifi;
    private WifiScanListener listener;
    private boolean registered;

    public AndroidWifiManager(Context context) {
        this.context = context.getApplicationContext();
        this.wifi = (android.net.wifi.WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public synchronized void register() {
        if (registered) return;
        context.registerReceiver(this, new IntentFilter(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        registered = true;
    }

    @Override
    public synchronized void deregister() {
        if (!registered) return;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        registered = false;
    }

    @Override
    public void setWifiChangeListener(WifiScanListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean requestWifiScan() {
        return wifi != null && wifi.isWifiEnabled() && wifi.startScan();
    }

    @Override
    public void cancelWifiScan() {
        listener = null;
    }

    @Override
    public String getConnectingWifiMacAddress() {
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiScanListener l = listener;
        if (l == null || wifi == null) return;
        List<ScanResult> results = wifi.getScanResults();
        Vector<WifiNetwork> networks = new Vector<>();
        if (results != null) {
            for (ScanResult r : results) {
                networks.add(new WifiNetwork(r.BSSID, r.SSID, r.level));
            }
        }
        l.onWifiScanComplete(networks);
    }
}
